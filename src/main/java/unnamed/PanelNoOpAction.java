/*
 * An action whose execute does nothing; the panel argument is not kept.
 */
package unnamed;

final class PanelNoOpAction implements Action {
    PanelNoOpAction(PlayerListPanel p) {
    }



    public final void execute() {
    }
}
