package unnamed;

final class CheckAction implements Action {

    private final TlmnRoom room;

    CheckAction(TlmnRoom room) {
        this.room = room;
    }

    public final void perform() {
        // Sends only while the right command shows the pass label.
        if (this.room.rightCommand.label.equals(Labels.getPass())) {
            int roomId = Integer.parseInt(GameClient.roomNumber);
            Network.sendShort(Integer.parseInt(PagedItemMenu.selectedId));
        }
    }
}
