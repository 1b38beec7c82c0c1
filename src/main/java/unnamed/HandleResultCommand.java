/*
 * Acts on the client's stored result code: for 1 it calls Dispatcher.close and opens the login
 * screen, and in every case it then unlocks touch and clears dialogOpen on the current screen.
 */
package unnamed;

final class HandleResultCommand implements Action
{
    private final GameClient app;

    HandleResultCommand(GameClient gameclient)
    {
        this.app = gameclient;
    }

    public final void execute()
    {
        if(GameClient.getResultCode(app) == 1)
        {
            Dispatcher.close();
            app.openLoginScreen();
        }
        GameClient.currentScreen.touchLocked = false;
        GameClient.currentScreen.dialogOpen = false;
    }
}
