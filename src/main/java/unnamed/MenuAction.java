package unnamed;

final class MenuAction implements Action {

    private final TlmnRoom room;

    MenuAction(TlmnRoom room) {
        this.room = room;
    }

    public final void perform() {
        String betValue;
        // The command label doubles as the room state. Each branch acts only on an exact label
        // match.
        if (((TlmnRoom) this.room).command.label.equals("Đặt cược")) {
            // Empty input sends nothing. Non-numeric input is caught and printed. The input box is
            // reset in both cases.
            if (!(betValue = this.room.inputBox.getText()).equals("")) {
                try {
                    try {
                        int betAmount = Integer.parseInt(betValue);
                        Network.sendId(betAmount);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                } finally {
                    ;
                }
            }

            this.room.sentFlag = false;
            this.room.inputBox.setCaret(0);
            this.room.inputBox.clear();
            ((MenuItem) this.room.inputBox).enabled = true;
            this.room.removeItem(this.room.inputBox);
            // extraBox may be null and is removed only when present.
            if (this.room.extraBox != null) {
                ((MenuItem) this.room.extraBox).enabled = true;
                this.room.removeItem(this.room.extraBox);
            }

            ((TlmnRoom) this.room).command.label = "Bắt đầu";
            this.room.selectedIndex = -1;
        } else {
            if (((TlmnRoom) this.room).command.label.equals("Bắt đầu")) {
                // Only the player whose name equals the saved login can start, and only before the
                // game has started. Otherwise the label stays unchanged.
                if (!this.room.gameStarted && LoginScreen.savedUser.equals(this.room.currentPlayerName)) {
                    int roomId = Integer.parseInt(GameClient.roomNumber);
                    Network.sendShortValue(Integer.parseInt(PagedItemMenu.selectedId));
                    ((TlmnRoom) this.room).command.label = Labels.getPleaseWait();
                    return;
                }
                return;
            }

            if (((TlmnRoom) this.room).command.label.equals(Labels.getReady())) {
                // Ready sends 1 and Go sends 0. Either one switches the label to the please-wait
                // text.
                Network.sendParsedShortByte(PagedItemMenu.selectedId, 1);
                ((TlmnRoom) this.room).command.label = Labels.getPleaseWait();
                return;
            }

            if (((TlmnRoom) this.room).command.label.equals(Labels.getGo())) {
                Network.sendParsedShortByte(PagedItemMenu.selectedId, 0);
                ((TlmnRoom) this.room).command.label = Labels.getPleaseWait();
            }
        }

    }
}
