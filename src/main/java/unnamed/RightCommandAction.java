/*
 * When the right command shows the draw label, sends a packet carrying the selected table id as a
 * short; any other label does nothing.
 */
package unnamed;

final class RightCommandAction implements Action {
    private final PhomGameScreen screen;

    RightCommandAction(PhomGameScreen p) {
        this.screen = p;
    }



    public final void execute() {
        if (screen.rightCommand.label.equals(Labels.getDraw())) {
            int tableId = Integer.parseInt(PagedItemMenu.selectedId);
            Packet packet = new Packet(0, 5);
            PacketIo.writeShort((short) tableId, packet);
            Dispatcher.send(packet);
        }
    }
}
