/*
 * Closes a menu dialog, hands control back to its parent screen and unpauses the client.
 */
package unnamed;

final class CloseDialogCommand implements Action {
    private final MenuScreen dialog;

    CloseDialogCommand(MenuScreen dialog) {
        this.dialog = dialog;
    }

    public final void execute() {
        GameClient.getInstance().removeScreen(dialog);
        // The parent's dialogOpen is cleared before it becomes current again.
        dialog.getParent().dialogOpen = false;
        GameClient.setCurrentScreen(dialog.getParent());
        GameClient.paused = false;
    }
}
