package unnamed;

final class LeaveRoomTask implements Action {
    private final GameTable game;

    LeaveRoomTask(GameTable game) {
        this.game = game;
    }

    public final void run() {
        // Does nothing unless the input box currently shows the Pass label.
        if (this.game.inputBox.text.equals(Labels.getPass())) {
            Integer.parseInt(GameClient.roomNumber);
            Text.sendShort(Integer.parseInt(PagedItemMenu.selectedId));
            ((GameTable) this.game).state.text = "";
            this.game.inputBox.text = "";
            // Restores the left command label that MenuTask checks for.
            this.game.menuState.text = "Menu";
        }

    }
}
