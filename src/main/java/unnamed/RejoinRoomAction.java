/*
 * Sends the join request again for the stored selected table id, together with the room screen's
 * table password.
 */
package unnamed;

final class RejoinRoomAction implements Action {
    RejoinRoomAction(PhomGameScreen owner) {
    }



    public final void execute() {
        Text.sendIdText(Integer.parseInt(PagedItemMenu.selectedId), GameClient.roomScreen.tablePassword);
    }
}
