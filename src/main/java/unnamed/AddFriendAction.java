/*
 * Sends the trimmed nickname from the add-friend screen to the server as a command 13 packet, then
 * shows the waiting indicator on the current screen.
 */
package unnamed;

final class AddFriendAction implements Action {
    private final AddFriendScreen screen;

    AddFriendAction(AddFriendScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        AddFriendScreen screen;
        String userName;
        // Trimming first makes a name of only spaces count as empty, so it is never sent.
        if ((userName = (screen = this.screen).nameInput.getText().trim()).equals("")) {
            screen.showConfirm("Chưa nhập nick");
        } else {
            Packet packet = new Packet(0, 13);
            PacketIo.writeByte((byte) 1, packet);
            PacketIo.writeString(userName, packet);
            Dispatcher.send(packet);
            GameClient.currentScreen.showWaiting();
        }
    }
}
