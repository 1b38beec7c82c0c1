/*
 * Runs the table's center command, choosing a branch by comparing the center label with fixed
 * texts and Labels getters. The label works as the table's state: most branches send a request and
 * then set the next label. Because matching is by string equality, editing any of these texts
 * changes which branch runs.
 */
package unnamed;

final class GameStateTask implements Action {
    private final GameTable game;

    GameStateTask(GameTable game) {
        this.game = game;
    }

    public final void execute() {
        if (game.centerCommand.label.equals("Đặt cược")) {
            String input;
            // An empty entry skips sending, and a non-numeric one is only logged. The panel is
            // reset and closed either way.
            if (!(input = this.game.menuPanel.getText()).equals("")) {
                try {
                    int amount = Integer.parseInt(input);
                    Text.sendId(amount);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            this.game.dealt = false;
            this.game.menuPanel.setCaret(0);
            this.game.menuPanel.clear();
            this.game.menuPanel.enabled = true;
            this.game.closeInput(this.game.menuPanel);
            if (this.game.extraDialog != null) {
                this.game.extraDialog.enabled = true;
                this.game.closeInput(this.game.extraDialog);
            }

            this.game.centerCommand.label = "Bắt đầu";
            this.game.selectedIndex = -1;
        } else if (this.game.centerCommand.label.equals("Bắt đầu")) {
            if (!this.game.gameStarted) {
                // Only the player whose name equals the saved login user can start, and only
                // before the game has started.
                if (LoginScreen.savedUser.equals(this.game.currentPlayerName)) {
                    Integer.parseInt(GameClient.roomNumber);
                    Text.sendShortValue(Integer.parseInt(PagedItemMenu.selectedId));
                    this.game.centerCommand.label = Labels.getPleaseWait();
                    return;
                }
            }
        } else if (this.game.centerCommand.label.equals(Labels.getReady())) {
            // Ready and go send the same request, with flag 1 and flag 0.
            Text.sendParsedShortByte(PagedItemMenu.selectedId, 1);
            this.game.centerCommand.label = Labels.getPleaseWait();
            return;
        } else if (this.game.centerCommand.label.equals(Labels.getGo())) {
            Text.sendParsedShortByte(PagedItemMenu.selectedId, 0);
            this.game.centerCommand.label = Labels.getPleaseWait();
            return;
        } else if (this.game.centerCommand.label.equals(Labels.getAdd())) {
            if (this.game.seats[0] != null) {
                // pendingDialog is set before initMenu, so BetInputTask later validates an amount
                // instead of sending the text.
                this.game.pendingDialog = true;
                this.game.initMenu();
            }
        } else if (this.game.centerCommand.label.equals(Labels.getFollow())) {
            int selectedId = Integer.parseInt(PagedItemMenu.selectedId);
            Packet packet = new Packet(0, 60);
            PacketIo.writeShort((short) selectedId, packet);
            Dispatcher.send(packet);
            this.game.centerCommand.label = "";
            this.game.rightCommand.label = "";
        }
    }
}
