/*
 * Sends the selected friend's name in a packet that starts with a zero byte and tells the owner
 * screen to wait, or reports that the list is empty.
 */
package unnamed;

final class SendFriendEntryAction implements Action {
    private final PlayerMenuAction owner;

    SendFriendEntryAction(PlayerMenuAction p) {
        this.owner = p;
    }



    public final void execute() {
        if (FriendListScreen.friends.size() > 0) {
            // The index comes from the owner's selectedIndex5 but is read against the static
            // FriendListScreen.friends, so the two must stay in step.
            String name = ((PacketIo) FriendListScreen.friends.elementAt(PlayerMenuAction.getOwner(this.owner).selectedIndex5)).name;
            Packet packet = new Packet(0, 13);
            PacketIo.writeByte((byte) 0, packet);
            PacketIo.writeString(name, packet);
            Dispatcher.send(packet);
            PlayerMenuAction.getOwner(this.owner).showConfirm("Vui lòng chờ");
            // Returning here keeps the empty-list message from also showing after a send.
            return;
        }
        PlayerMenuAction.getOwner(this.owner).showConfirm("Danh sách rỗng");
    }
}
