package unnamed;

final class ConditionalRefreshCommand implements Action
{
    private final GameClient app;

    ConditionalRefreshCommand(GameClient gameclient)
    {
        this.app = gameclient;
    }

    public final void execute()
    {
        // joinRoom runs only when the menu screen has no open dialog and no open popup menu.
        if(!GameClient.menuScreen.dialogOpen && !GameClient.menuScreen.popupOpen)
            app.joinRoom();
    }
}
