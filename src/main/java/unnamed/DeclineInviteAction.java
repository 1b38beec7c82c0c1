/*
 * Replies to an invitation by sending a packet that holds an int zero and the stored text, then
 * closes the current screen's dialog.
 */
package unnamed;

final class DeclineInviteAction implements Action {
    private final String text;

    DeclineInviteAction(GameClient client, String str) {
        this.text = str;
    }



    public final void execute() {
        String str = this.text;
        Packet packet = new Packet(0, 35);
        PacketIo.writeInt(0, packet);
        PacketIo.writeString(str, packet);
        Dispatcher.send(packet);
        GameClient.currentScreen.dialogOpen = false;
    }
}
