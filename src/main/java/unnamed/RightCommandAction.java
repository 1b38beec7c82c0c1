package unnamed;

final class RightCommandAction implements Action {
    private final CardTableScreen screen;

    RightCommandAction(CardTableScreen p) {
        this.screen = p;
    }



    public final void execute() {
        // Acts only when the right label matches, and then sends type 5 with the id as a short.
        if (screen.rightCommand.label.equals(Labels.getRightLabel())) {
            int gametype = Integer.parseInt(GameState.selectedId);
            Message _msg = new Message(0, 5);
            NetData.writeShort((short) gametype, _msg);
            MessageQueue.enqueue(_msg);
        }
    }
}
