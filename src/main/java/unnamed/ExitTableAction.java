/*
 * Leaves the table screen in a fixed order: it closes the dialog and calls onPause, then opens the
 * room held in GameClient.roomTitle and roomNumber. It sends PagedItemMenu.selectedId and only
 * then empties it, and it calls onDestroy last.
 */
package unnamed;

final class ExitTableAction implements Action {
    private final ShowMenuAction action;

    ExitTableAction(ShowMenuAction action) {
        this.action = action;
    }

    public final void execute() {
        MainMenuCommand.getScreen(ShowMenuAction.getOwner(this.action)).dialogOpen = false;
        MainMenuCommand.getScreen(ShowMenuAction.getOwner(this.action)).onPause();
        GameClient.getInstance().openRoom(GameClient.roomTitle, GameClient.roomNumber);
        Text.sendParsedShort(PagedItemMenu.selectedId);
        PagedItemMenu.selectedId = "";
        MainMenuCommand.getScreen(ShowMenuAction.getOwner(this.action)).onDestroy();
    }
}
