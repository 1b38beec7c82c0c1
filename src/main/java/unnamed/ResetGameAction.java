/*
 * Leaves the finished table: pauses it and reopens the room screen for the stored room. It then
 * sends two notifications through Text, clears the over and busy flags, and destroys the table.
 */
package unnamed;

final class ResetGameAction implements Action {

    private final BaCayTable room;

    ResetGameAction(BaCayTable room) {
        this.room = room;
    }

    public final void execute() {
        this.room.onPause();
        GameClient.getInstance().openRoom(GameClient.roomTitle, GameClient.roomNumber);
        Text.sendConfigByte(0);
        this.room.isOver = false;
        this.room.isBusy = false;
        this.room.onDestroy();
        Text.sendCode44();
    }
}
