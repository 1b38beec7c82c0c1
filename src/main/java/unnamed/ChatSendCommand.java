/*
 * Sends the chat input to the friend selected on the chat screen, first adding it as a line of
 * that friend's chat history under the saved user name.
 */
package unnamed;

final class ChatSendCommand implements Action {
    private final ChatScreen screen;

    ChatSendCommand(ChatScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        if (screen.sendState != -1) {
            String text;
            // Blank or whitespace-only input sends nothing; the untrimmed text is what gets logged
            // and sent.
            if (!(text = screen.chatInput.getText()).trim().equals("")) {
                screen.chatInput.clear();
                screen.chatInput.deactivate();
                ((ChatHistory) screen.friendChats.elementAt(screen.selectedFriend)).addLine(text, LoginScreen.savedUser, 0);
                String friendName = ((PacketIo) screen.friends.elementAt(screen.selectedFriend)).name;
                String message = text;
                String name = friendName;
                // Command 106 carries the friend's name first, then the message.
                Packet packet = new Packet(0, 106);
                PacketIo.writeString(name, packet);
                PacketIo.writeString(message, packet);
                Dispatcher.send(packet);
            }
            return;
        }
        // When sendState is -1 this call only resets it to 0, and nothing is sent.
        screen.sendState = 0;
    }
}
