package unnamed;

final class ExitTableAction implements Action {
    private final CardTableScreen screen;

    ExitTableAction(CardTableScreen p) {
        this.screen = p;
    }



    /**
     * Pauses the table and reopens the room before clearing its flags and destroying it.
     */
    public final void execute() {
        this.screen.onPause();
        GameApp.getInstance().openRoom(GameApp.roomTitle, GameApp.roomNumber);
        Requests.sendConfigByte(0);
        this.screen.isOver = false;
        this.screen.isBusy = false;
        this.screen.onDestroy();
        Requests.sendCode44();
    }
}
