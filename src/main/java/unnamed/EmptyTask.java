/*
 * Does nothing when executed, and ignores its dialog argument.
 */
package unnamed;

final class EmptyTask implements Action {
    EmptyTask(ChangePasswordScreen dialog) {
    }

    public final void execute() {
    }
}
