/*
 * Sends a Packet(0, 17) with the room number, empties the pending list, replaces every screen with
 * the menu screen, then calls sendCode43. The constructor ignores its menu argument.
 */
package unnamed;

final class ResetDataCommand implements Action
{
    ResetDataCommand(PagedItemMenu menu)
    {
        super();
    }

    public final void execute()
    {
        String roomNumber = GameClient.roomNumber;
        Packet packet = new Packet(0, 17);
        // parseByte throws for anything outside -128..127, which stops everything below.
        PacketIo.writeByte(Byte.parseByte(roomNumber), packet);
        Dispatcher.send(packet);
        PagedItemMenu.pendingList.removeAllElements();
        GameClient.getInstance().clearScreens();
        GameClient.getInstance().openMenuScreen();
        Text.sendCode43();
    }
}
