package unnamed;

final class SendMessageAction implements Action {
    private final InviteAction owner;

    SendMessageAction(InviteAction owner) {
        this.owner = owner;
    }

    /**
     * Sends the selected line of the input screen as a Packet(0, 34), then removes the input
     * screen. The packet is only queued.
     */
    public final void perform() {
        String content = (OpenMenuCommand.getScreen(InviteAction.getOwner(this.owner))).inputScreen.getTextAt((OpenMenuCommand.getScreen(InviteAction.getOwner(this.owner))).inputScreen.selectedIndex);
        Packet packet = new Packet(0, 34);
        PacketIo.writeString(content, packet);
        PacketSender.send(packet);
        (OpenMenuCommand.getScreen(InviteAction.getOwner(this.owner))).removeItem((OpenMenuCommand.getScreen(InviteAction.getOwner(this.owner))).inputScreen);
    }
}
