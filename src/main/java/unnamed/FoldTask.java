/*
 * When the right command shows the pass label, sends the selected table id, blanks the center and
 * right commands, and resets the left one to "Menu".
 */
package unnamed;

final class FoldTask implements Action {
    private final GameTable game;

    FoldTask(GameTable game) {
        this.game = game;
    }

    public final void execute() {
        if (this.game.rightCommand.label.equals(Labels.getPass())) {
            // The parsed room number is discarded, but a non-numeric value throws here before
            // anything is sent.
            Integer.parseInt(GameClient.roomNumber);
            Text.sendShort(Integer.parseInt(PagedItemMenu.selectedId));
            this.game.centerCommand.label = "";
            this.game.rightCommand.label = "";
            this.game.leftCommand.label = "Menu";
        }

    }
}
