/*
 * Accepts a table invitation by recording the table id as the selected one, sending it with the
 * room's table password, and closing the current dialog.
 */
package unnamed;

final class AcceptInviteAction implements Action {
    private final int index;

    AcceptInviteAction(GameClient client, int i) {
        this.index = i;
    }



    public final void execute() {
        PagedItemMenu.selectedId = this.index + "";
        Text.sendIdText(this.index, GameClient.roomScreen.tablePassword);
        GameClient.currentScreen.dialogOpen = false;
    }
}
