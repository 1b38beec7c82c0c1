package unnamed;

final class OpenComposeFromFriendsAction implements Action {

    OpenComposeFromFriendsAction(final FriendMenu owner) {
    }



    public final void execute() {
        // Creates a new compose screen on each run, registers it and makes it current.
        ComposeScreen room = new ComposeScreen();
        GameApp.getInstance().addScreen(room);
        GameApp.currentScreen = room;
    }
}
