/*
 * Acts on the table's centre command by its current label. For the bet label it sends the typed
 * bet, clears and removes the bet input and extra box, and relabels the command to start. For
 * start, ready or go it sends the matching request and shows the please-wait label. Any other
 * label does nothing.
 */
package unnamed;

final class MenuAction implements Action {

    private final BaCayTable room;

    MenuAction(BaCayTable room) {
        this.room = room;
    }

    public final void execute() {
        String betValue;
        if (this.room.centerCommand.label.equals("Đặt cược")) {
            // An empty bet field sends nothing but still resets the panel below. A non-numeric
            // value makes parseInt throw; the exception is printed and nothing is sent.
            if (!(betValue = this.room.menuPanel.getText()).equals("")) {
                try {
                    try {
                        int betAmount = Integer.parseInt(betValue);
                        Text.sendId(betAmount);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                } finally {
                    ;
                }
            }

            this.room.dealt = false;
            this.room.menuPanel.setCaret(0);
            this.room.menuPanel.clear();
            this.room.menuPanel.enabled = true;
            this.room.removeItem(this.room.menuPanel);
            if (this.room.extraBox != null) {
                this.room.extraBox.enabled = true;
                this.room.removeItem(this.room.extraBox);
            }

            this.room.centerCommand.label = "Bắt đầu";
            // Setting -1 leaves no item focused now that the inputs are removed.
            this.room.selectedIndex = -1;
        } else {
            if (this.room.centerCommand.label.equals("Bắt đầu")) {
                // Only the player whose name matches the saved login user can send the start
                // request, and only before the game has started. For anyone else the label stays
                // unchanged.
                if (!this.room.gameStarted && LoginScreen.savedUser.equals(this.room.currentPlayerName)) {
                    int roomId = Integer.parseInt(GameClient.roomNumber);
                    Text.sendShortValue(Integer.parseInt(PagedItemMenu.selectedId));
                    this.room.centerCommand.label = Labels.getPleaseWait();
                    return;
                }
                return;
            }

            if (this.room.centerCommand.label.equals(Labels.getReady())) {
                // Ready and go use the same request and differ only in the final argument, 1 or 0.
                Text.sendParsedShortByte(PagedItemMenu.selectedId, 1);
                this.room.centerCommand.label = Labels.getPleaseWait();
                return;
            }

            if (this.room.centerCommand.label.equals(Labels.getGo())) {
                Text.sendParsedShortByte(PagedItemMenu.selectedId, 0);
                this.room.centerCommand.label = Labels.getPleaseWait();
            }
        }

    }
}
