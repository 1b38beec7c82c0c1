/*
 * Sends the feedback screen's chat text to the server in a string packet and shows a "sent"
 * confirmation, or shows a warning when the text is blank.
 */
package unnamed;

final class ComposeSendAction implements Action {
    private final FeedbackScreen screen;

    ComposeSendAction(FeedbackScreen p) {
        this.screen = p;
    }


    public final void execute() {
        // Text made only of whitespace counts as empty, but the untrimmed text is what gets sent.
        if (!screen.chatForm.getText().trim().equals("")) {
            String text = screen.chatForm.getText();
            Packet packet = new Packet(0, 103);
            PacketIo.writeString(text, packet);
            Dispatcher.send(packet);
            screen.showConfirm("Đã gửi");
        } else {
            screen.showConfirm("Bạn chưa nhập nội dung");
        }
    }
}
