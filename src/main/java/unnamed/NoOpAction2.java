/*
 * An Action whose execute does nothing; its constructor argument is ignored.
 */
package unnamed;

final class NoOpAction2 implements Action {
    NoOpAction2(InviteAction owner) {
    }

    public final void execute() {
    }
}
