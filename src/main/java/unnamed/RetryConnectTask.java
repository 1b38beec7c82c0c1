/*
 * Sends the selected table id together with the room screen's table password; the game argument is
 * ignored.
 */
package unnamed;

final class RetryConnectTask implements Action {
    RetryConnectTask(GameTable game) {
    }

    public final void execute() {
        Text.sendIdText(Integer.parseInt(PagedItemMenu.selectedId), GameClient.roomScreen.tablePassword);
    }
}
