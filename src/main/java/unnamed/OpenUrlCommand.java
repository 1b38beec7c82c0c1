/*
 * Unlocks touch, asks the MIDlet to open the client's stored URL and then exits. An exception is
 * swallowed, and if platformRequest throws, exit is skipped.
 */
package unnamed;

import main.MMidlet;

final class OpenUrlCommand implements Action
{
    private final GameClient app;

    OpenUrlCommand(GameClient gameclient)
    {
        this.app = gameclient;
    }

    public final void execute()
    {
        GameClient.currentScreen.touchLocked = false;
        try
        {
            MMidlet.getInstance().platformRequest(GameClient.getUrl(app));
            MMidlet.getInstance().exit();
        }
        catch(Exception _ex) { }
    }
}
