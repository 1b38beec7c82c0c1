/*
 * Sends the chat panel's selected item to the server and then removes the panel.
 */
package unnamed;

final class SendInviteAction implements Action {
    private final InviteAction owner;

    SendInviteAction(InviteAction owner) {
        this.owner = owner;
    }

    public final void execute() {
        // The item is read before the panel is removed, because removal drops the list it comes
        // from.
        String content = (OpenMenuCommand.getScreen(InviteAction.getOwner(this.owner))).chatPanel.getItem((OpenMenuCommand.getScreen(InviteAction.getOwner(this.owner))).chatPanel.selectedIndex);
        // The packet goes on channel 0 with type 34, and its body is only the item string.
        Packet packet = new Packet(0, 34);
        PacketIo.writeString(content, packet);
        Dispatcher.send(packet);
        (OpenMenuCommand.getScreen(InviteAction.getOwner(this.owner))).removeItem((OpenMenuCommand.getScreen(InviteAction.getOwner(this.owner))).chatPanel);
    }
}
