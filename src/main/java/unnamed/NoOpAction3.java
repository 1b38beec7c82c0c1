/*
 * An Action whose execute does nothing; its constructor argument is ignored.
 */
package unnamed;

final class NoOpAction3 implements Action {
    NoOpAction3(CheckBox checkbox) {
    }

    public final void execute() {
    }
}
