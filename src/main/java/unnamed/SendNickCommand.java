/*
 * Sends the nick typed in the form as command 113, or shows a prompt when the form is empty. The
 * form is closed in both cases.
 */
package unnamed;

final class SendNickCommand implements Action {
    private final DialogBox form;
    private final ChatScreen screen;

    SendNickCommand(ChatScreen screen, DialogBox form) {
        this.screen = screen;
        this.form = form;
    }

    public final void execute() {
        // Only the exact empty string counts as empty; whitespace alone is sent.
        if (!form.getText().equals("")) {
            String s = form.getText();
            Packet packet = new Packet(0, 113);
            PacketIo.writeString(s, packet);
            Dispatcher.send(packet);
        } else {
            GameClient.currentScreen.showConfirm("Ch\u01b0a nh\u1eadp nick chat");
        }
        screen.closeInput(form);
    }
}
