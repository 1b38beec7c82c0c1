/*
 * Drops the table screen's chat panel and sends a Packet(0, 114) carrying the room number. It then
 * either toggles a seven-entry popup, when the left soft key reads "Menu", or calls onEnter. The
 * popup's actions reach the screen through getScreen.
 */
package unnamed;

final class OpenMenuCommand implements Action
{
    private final TableScreen screen;

    OpenMenuCommand(TableScreen gamescreen)
    {
        this.screen = gamescreen;
    }

    public final void execute()
    {
        screen.chatPanel = null;
        // parseInt throws NumberFormatException on a non-numeric room number, before any packet is
        // sent.
        int i = Integer.parseInt(GameClient.roomNumber);
        Packet packet = new Packet(0, 114);
        // Narrowed to a short, so only numbers that fit in 16 bits arrive unchanged.
        PacketIo.writeShort((short)i, packet);
        Dispatcher.send(packet);
        // The packet has already gone out at this point, whichever branch follows.
        if(screen.leftCommand.label.equals("Menu"))
        {
            screen.popupOpen = !screen.popupOpen;
            String[] menuItems = new String[7];
            Action[] menuActions = new Action[7];
            menuItems[0] = "Tin nhắn";
            menuItems[1] = "Mời bạn chơi";
            menuItems[2] = "Đuổi";
            menuItems[3] = "Đặt mật khẩu";
            menuItems[4] = "Góp ý";
            menuItems[5] = "Thống kê";
            menuItems[6] = "Rời bàn";
            menuActions[0] = new WaitDialogAction(this);
            menuActions[1] = new InviteAction(this);
            menuActions[2] = new ChallengePlayerAction(this);
            menuActions[3] = new OpenTablePasswordAction(this);
            menuActions[4] = new NewSessionAction(this);
            menuActions[5] = new ShowInfoAction(this);
            menuActions[6] = new ShowOptionsAction(this);
            screen.setup(menuItems, menuActions, screen.createActionCommand(Labels.getSelect()), screen.createBackCommand(Labels.getClose()), 0);
        } else
        {
            screen.onEnter();
        }
    }

    static TableScreen getScreen(OpenMenuCommand command)
    {
        return command.screen;
    }
}
