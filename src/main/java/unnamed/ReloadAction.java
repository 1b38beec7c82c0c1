/*
 * Makes the shared GameClient.roomScreen the only and current screen, reusing that instance
 * instead of building a new one.
 */
package unnamed;

final class ReloadAction implements Action {
    ReloadAction(OpenMainMenuCommand command) {
    }

    public final void execute() {
        GameClient.getInstance().clearScreens();
        GameClient.getInstance().addScreen(GameClient.roomScreen);
        GameClient.currentScreen = GameClient.roomScreen;
    }
}
