package unnamed;

final class CreateRoomTask implements Action {
    CreateRoomTask(MainMenuCommand command) {
    }

    public final void run() {
        Room room;
        // Each run adds a new Room and makes it current. The command argument is ignored.
        GameClient.getInstance().addScreen(room = new Room());
        GameClient.currentScreen = room;
    }
}
