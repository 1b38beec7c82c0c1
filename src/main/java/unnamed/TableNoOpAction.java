/*
 * An action whose execute does nothing; the PhomGameScreen argument is discarded.
 */
package unnamed;

final class TableNoOpAction implements Action {
    TableNoOpAction(PhomGameScreen owner) {
    }



    public final void execute() {
    }
}
