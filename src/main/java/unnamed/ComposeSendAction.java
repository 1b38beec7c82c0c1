package unnamed;

final class ComposeSendAction implements Action {
    private final ComposeScreen screen;

    ComposeSendAction(ComposeScreen p) {
        this.screen = p;
    }


    public final void execute() {
        // Whitespace-only input counts as empty, but the untrimmed text is what gets sent.
        if (!screen.input.getText().trim().equals("")) {
            String str = screen.input.getText();
            Message _msg = new Message(0, 103);
            NetData.writeString(str, _msg);
            MessageQueue.enqueue(_msg);
            screen.showConfirm("Đã gửi");
        } else {
            screen.showConfirm("Bạn chưa nhập nội dung");
        }
    }
}
