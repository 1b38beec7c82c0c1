/*
 * Closes the dialog on the screen that owns the given player list panel, which is found through
 * PlayerListPanel.ownerOf.
 */
package unnamed;

final class ClosePanelDialogAction implements Action {
    private final PlayerListPanel panel;

    ClosePanelDialogAction(PlayerListPanel p) {
        this.panel = p;
    }



    public final void execute() {
        PlayerListPanel.ownerOf(this.panel).dialogOpen = false;
    }
}
