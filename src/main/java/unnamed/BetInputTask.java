/*
 * Handles the confirm action of the game table's input panel. With no dialog pending, it sends the
 * panel's text and shows it as a message on seat 0, then closes the panel. Otherwise it checks
 * that the text is a positive whole number no larger than the balance minus the top bid. A valid
 * amount is sent with the selected table id; on any failure the panel stays open so the player can
 * correct it.
 */
package unnamed;

final class BetInputTask implements Action {
    private final GameTable game;

    BetInputTask(GameTable game) {
        this.game = game;
    }

    public final void execute() {
        if (!this.game.pendingDialog) {
            Text.sendConfigText(this.game.menuPanel.getText());
            this.game.seats[0].showMessage(this.game.menuPanel.getText());
            this.game.closeInput(this.game.menuPanel);
            this.game.menuPanel = null;
        } else {
            String input = this.game.menuPanel.getText().trim();
            // A blank entry fails here because trimming leaves length 0. The loop then rejects any
            // non-digit, so "-5" and "1.5" are both refused.
            boolean isNumber = input.length() > 0;

            for (int i = 0; i < input.length(); ++i) {
                if (input.charAt(i) < '0' || input.charAt(i) > '9') {
                    isNumber = false;
                    break;
                }
            }

            if (!isNumber) {
                this.game.showConfirm("Vui lòng chỉ nhập số");
            } else {
                // An amount of 19 digits or more is beyond any balance; a long may not hold it.
                long amount = input.length() > 18 ? Long.MAX_VALUE : Long.parseLong(input);
                // From actionCount 4 on, a zero amount gets the raise message instead of the
                // minimum-bet message; both branches reject "0" and "000".
                if (this.game.actionCount >= 4 && amount <= 0L) {
                    this.game.showConfirm("Tiền cược thêm phải > 0");
                } else if (amount <= 0L) {
                    this.game.showConfirm("Tiền tố nhỏ nhất là 1win");
                } else if (amount > this.game.balance - this.game.topBid) {
                    this.game.showConfirm("Số tiền có còn lại có thể cược là " + (this.game.balance - this.game.topBid) + " win");
                } else {
                    // The same threshold of 4 as above picks the send call, so the two checks must
                    // stay in step.
                    if (this.game.actionCount < 4) {
                        Text.sendIdLong(Integer.parseInt(PagedItemMenu.selectedId), amount);
                    } else {
                        Text.sendIdLongTwo(Integer.parseInt(PagedItemMenu.selectedId), amount);
                    }

                    // The panel is closed and the center label cleared only after a successful
                    // send.
                    this.game.closeInput(this.game.menuPanel);
                    this.game.menuPanel = null;
                    this.game.centerCommand.label = "";
                }
            }
        }
    }
}
