/*
 * Clears every screen, then re-adds the shared menu screen and makes it the current screen.
 */
package unnamed;

final class ShowRankingCommand implements Action
{
    private final GameClient app;

    ShowRankingCommand(GameClient gameclient)
    {
        this.app = gameclient;
    }

    public final void execute()
    {
        app.clearScreens();
        app.addScreen(GameClient.menuScreen);
        GameClient.currentScreen = GameClient.menuScreen;
    }
}
