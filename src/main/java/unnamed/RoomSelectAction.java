package unnamed;

final class RoomSelectAction implements Action {
    private final int index;

    RoomSelectAction(GameApp p, int i) {
        this.index = i;
    }



    public final void execute() {
        // The index is stored as text; RejoinRoomAction parses it back later.
        GameState.selectedId = this.index + "";
        Requests.sendIdText(this.index, GameApp.roomScreen.password);
        GameApp.currentScreen.dialogOpen = false;
    }
}
