/*
 * When the right command shows the pass label, parses the selected item's id as an integer and
 * sends it through Text.sendShort.
 */
package unnamed;

final class CheckAction implements Action {

    private final BaCayTable room;

    CheckAction(BaCayTable room) {
        this.room = room;
    }

    public final void execute() {
        if (this.room.rightCommand.label.equals(Labels.getPass())) {
            int roomId = Integer.parseInt(GameClient.roomNumber);
            Text.sendShort(Integer.parseInt(PagedItemMenu.selectedId));
        }
    }
}
