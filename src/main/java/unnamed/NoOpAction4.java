/*
 * An Action whose execute does nothing; its constructor argument is ignored.
 */
package unnamed;

final class NoOpAction4 implements Action {
    NoOpAction4(InviteAction owner) {
    }

    public final void execute() {
    }
}
