/*
 * An Action whose execute does nothing; its constructor argument is ignored.
 */
package unnamed;

final class NoOpAction implements Action {
    NoOpAction(BaCayTable room) {
    }

    public final void execute() {
    }
}
