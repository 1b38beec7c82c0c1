package unnamed;

final class RejoinRoomAction implements Action {
    RejoinRoomAction(CardTableScreen owner) {
    }



    public final void execute() {
        // selectedId must hold a decimal integer, or parseInt throws NumberFormatException.
        Requests.sendIdText(Integer.parseInt(GameState.selectedId), GameApp.roomScreen.password);
    }
}
