/*
 * Takes a Phom game screen back to its room and notifies the server.
 */
package unnamed;

final class ResetStateAction implements Action {
    private final PhomGameScreen screen;

    ResetStateAction(PhomGameScreen p) {
        this.screen = p;
    }



    /**
     * The order is pause, reopen the room, send config 0, clear isOver and isBusy, destroy the
     * screen, then send code 44.
     */
    public final void execute() {
        this.screen.onPause();
        GameClient.getInstance().openRoom(GameClient.roomTitle, GameClient.roomNumber);
        Text.sendConfigByte(0);
        this.screen.isOver = false;
        this.screen.isBusy = false;
        this.screen.onDestroy();
        Text.sendCode44();
    }
}
