package unnamed;

final class ReadMailCommand implements Action {
    private final MenuScreen screen;

    ReadMailCommand(MenuScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        // With no rows, only a notice is shown and nothing is sent.
        if (screen.items.size() > 0) {
            ListRow row;
            // The selected row's mail id is sent as the packet's int, then a waiting
            // indicator is shown.
            int mailId = (row = (ListRow) screen.items.elementAt(screen.selectedIndex)).mailId;
            Packet packet = new Packet(0, 54);
            PacketIo.writeInt(mailId, packet);
            Dispatcher.send(packet);
            screen.showWaiting();
            return;
        }
        screen.showConfirm("H\u00f2m th\u01b0 tr\u1ed1ng");
    }
}
