/*
 * Pauses the table and reopens the room using the client's saved title and number. It then clears
 * the over and busy flags and destroys the table. A config byte of 0 is sent before the flags are
 * reset, and sendCode44 is sent last.
 */
package unnamed;

final class ResetGameTask implements Action {
    private final GameTable game;

    ResetGameTask(GameTable game) {
        this.game = game;
    }

    public final void execute() {
        this.game.onPause();
        GameClient.getInstance().openRoom(GameClient.roomTitle, GameClient.roomNumber);
        Text.sendConfigByte(0);
        this.game.isOver = false;
        this.game.isBusy = false;
        this.game.onDestroy();
        Text.sendCode44();
    }
}
