/*
 * Sets the menu screen's popupOpen flag and fills its popup with eight labelled entries through
 * setup. Each entry's action is built with this command and reaches the client and the
 * constructor's button through getApp and getButton.
 */
package unnamed;

final class OpenGroupMenuCommand implements Action
{
    private final Command2 button;
    private final GameClient app;

    OpenGroupMenuCommand(GameClient gameclient, Command2 command)
    {
        this.app = gameclient;
        this.button = command;
    }

    public final void execute()
    {
        // While this is true, ConditionalRefreshCommand skips joinRoom.
        GameClient.menuScreen.popupOpen = true;
        // labels and acts are matched by index: the label at i runs acts[i], and acts is sized
        // from labels, so an added label needs its action at the same index.
        String[] labels = new String[]{"Cập nhật", "Nạp win", "Cá nhân", "Cửa hàng", "Góp ý", "Đại gia", "Cao thủ", "Chuyển win"};
        Action[] acts = new Action[labels.length];
        acts[0] = new HomeRefreshAction(this);
        acts[1] = new OpenDetailAction(this);
        acts[2] = new OpenProfileFromMenuAction(this);
        acts[3] = new OpenBuyScreenAction(this);
        acts[4] = new OpenComposeFromMenuAction(this);
        acts[5] = new OpenRankingAction(this);
        acts[6] = new MasterGameAction(this);
        acts[7] = new BackToMenuAction(this);
        GameClient.menuScreen.setup(labels, acts, GameClient.menuScreen.createActionCommand(Labels.getSelect()), GameClient.menuScreen.createBackCommand(Labels.getClose()), 0);
    }

    static GameClient getApp(OpenGroupMenuCommand command)
    {
        return command.app;
    }

    static Command2 getButton(OpenGroupMenuCommand command)
    {
        return command.button;
    }
}
