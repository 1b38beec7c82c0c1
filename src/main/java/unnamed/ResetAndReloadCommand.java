/*
 * Clears dialogOpen on the current screen before clearing every screen, then opens the login
 * screen and pauses the board if one exists.
 */
package unnamed;

final class ResetAndReloadCommand implements Action
{
    private final GameClient app;

    ResetAndReloadCommand(GameClient gameclient)
    {
        this.app = gameclient;
    }

    public final void execute()
    {
        GameClient.currentScreen.dialogOpen = false;
        app.clearScreens();
        app.openLoginScreen();
        if(GameClient.board != null)
            GameClient.board.onPause();
    }
}
