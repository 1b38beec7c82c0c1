package unnamed;

final class SendTextMessageAction implements Action {
    private final String text;

    SendTextMessageAction(GameApp p, String str) {
        this.text = str;
    }



    public final void execute() {
        String str = this.text;
        // The type 35 payload is an int 0 followed by the text, in this order.
        Message _msg = new Message(0, 35);
        NetData.writeInt(0, _msg);
        NetData.writeString(str, _msg);
        MessageQueue.enqueue(_msg);
        GameApp.currentScreen.dialogOpen = false;
    }
}
