/*
 * Calls updateMenu, clears every screen, then adds a new GameMenu and makes it the current screen.
 */
package unnamed;

final class OpenHistoryCommand implements Action
{
    private final GameClient app;

    OpenHistoryCommand(GameClient gameclient)
    {
        this.app = gameclient;
    }

    public final void execute()
    {
        GameClient.updateMenu();
        app.clearScreens();
        GameMenu gamemenu = new GameMenu();
        app.addScreen(gamemenu);
        GameClient.currentScreen = gamemenu;
    }
}
