/*
 * Replaces every screen with a new HelpScreen and makes it current through selectScreen instead of
 * assigning currentScreen directly.
 */
package unnamed;

final class OpenHelpAction implements Action {
    OpenHelpAction(OpenMenuAction owner) {
    }

    public final void execute() {
        HelpScreen helpScreen = new HelpScreen();
        GameClient.getInstance().clearScreens();
        GameClient.getInstance().addScreen(helpScreen);
        GameClient.getInstance().selectScreen(helpScreen);
    }
}
