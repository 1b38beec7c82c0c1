package unnamed;

final class RightCommandAction implements Action {
    private final PhomGameScreen screen;

    RightCommandAction(PhomGameScreen p) {
        this.screen = p;
    }



    public final void execute() {
        // Acts only when the right label matches, and then sends type 5 with the id as a short.
        if (screen.rightCommand.label.equals(Labels.getDraw())) {
            int gametype = Integer.parseInt(PagedItemMenu.selectedId);
            Packet _msg = new Packet(0, 5);
            PacketIo.writeShort((short) gametype, _msg);
            Dispatcher.send(_msg);
        }
    }
}
