package unnamed;

final class ComposeSendAction implements Action {
    private final FeedbackScreen screen;

    ComposeSendAction(FeedbackScreen p) {
        this.screen = p;
    }


    public final void execute() {
        // Whitespace-only input counts as empty, but the untrimmed text is what gets sent.
        if (!screen.chatForm.getText().trim().equals("")) {
            String str = screen.chatForm.getText();
            Packet _msg = new Packet(0, 103);
            PacketIo.writeString(str, _msg);
            Dispatcher.send(_msg);
            screen.showConfirm("Đã gửi");
        } else {
            screen.showConfirm("Bạn chưa nhập nội dung");
        }
    }
}
