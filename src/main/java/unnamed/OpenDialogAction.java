/*
 * Empties the screen stack, then shows a new WinRechargeScreen whose rightCommand is the Command2
 * given at construction, so no earlier screen stays beneath it.
 */
package unnamed;

final class OpenDialogAction implements Action {
    OpenDialogAction(OpenMainMenuCommand owner, Command2 command) {
        this.command = command;
    }

    public final void execute() {
        GameClient.getInstance().clearScreens();
        WinRechargeScreen chatScreen = new WinRechargeScreen();
        chatScreen.rightCommand = this.command;
        GameClient.getInstance().addScreen(chatScreen);
        GameClient.currentScreen = chatScreen;
    }

    private final Command2 command;
}
