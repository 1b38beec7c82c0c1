package unnamed;

final class OpenComposeFromMenuAction implements Action {

    OpenComposeFromMenuAction(final HomeMenu owner) {
    }



    public final void execute() {
        // Creates a new compose screen on each run, registers it and makes it current.
        ComposeScreen room = new ComposeScreen();
        GameApp.getInstance().addScreen(room);
        GameApp.currentScreen = room;
    }
}
