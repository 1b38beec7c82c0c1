/*
 * Handles the game table's center command by checking its current label, so the label works as the
 * table's step state. Most branches send a request for the table whose id is
 * PagedItemMenu.selectedId, then change the label to the please-wait text or to the next step's
 * label. The branches cover betting, starting, drawing, playing the selected card, the ready and
 * go labels, and laying down melds. Laying down opens a two-choice menu whose actions reach the
 * screen through getScreen.
 */
package unnamed;

final class TableCommandAction implements Action {
    private final PhomGameScreen screen;

    TableCommandAction(PhomGameScreen p) {
        this.screen = p;
    }



    public final void execute() {
        // In the bet branch, non-empty input is parsed and sent; non-numeric text is caught and
        // its stack trace printed, and the reset below runs either way.
        if (this.screen.centerCommand.label.equals("Đặt cược")) {
            String str = screen.menuPanel.getText();
            if (!str.equals("")) {
                try {
                    int bet = Integer.parseInt(str);
                    Text.sendId(bet);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The bet input is cleared, re-enabled and removed, and the label goes back to "Bắt
            // đầu" with selectedIndex set to -1.
            screen.dealt = false;
            screen.menuPanel.setCaret(0);
            screen.menuPanel.clear();
            DialogBox input = screen.menuPanel;
            input.enabled = true;
            screen.removeItem(screen.menuPanel);
            // The secondary dialog may be absent, so it is only re-enabled and removed when
            // present.
            if (screen.secondaryDialog != null) {
                DialogBox tmp2 = screen.secondaryDialog;
                tmp2.enabled = true;
                screen.removeItem(screen.secondaryDialog);
            }
            this.screen.centerCommand.label = "Bắt đầu";
            screen.selectedIndex = -1;
        } else if (this.screen.centerCommand.label.equals("Bắt đầu")) {
            // Starting needs a screen that is not busy and whose currentPlayerName equals the
            // saved login user; otherwise the method returns with the label unchanged.
            if (screen.isBusy || !LoginScreen.savedUser.equals(screen.currentPlayerName)) {
                return;
            }
            int roomNumber = Integer.parseInt(GameClient.roomNumber);
            int tableId = Integer.parseInt(PagedItemMenu.selectedId);
            // The table id goes out through Text.sendShortValue, and the label switches to the
            // please-wait text.
            Text.sendShortValue(tableId);
            this.screen.centerCommand.label = Labels.getPleaseWait();
        } else if (this.screen.centerCommand.label.equals(Labels.getDrawCard())) {
            int tableId = Integer.parseInt(PagedItemMenu.selectedId);
            // The draw branch sends a packet built with 0 and 6 that carries the table id as a
            // short, moves the label to the fight label and clears isRoundEnded.
            Packet packet = new Packet(0, 6);
            PacketIo.writeShort((short) tableId, packet);
            Dispatcher.send(packet);
            screen.showConfirm("Vui lòng chờ");
            this.screen.centerCommand.label = Labels.getFight();
            PhomGameScreen.isRoundEnded = false;
            // A lastY of -1 skips the unhighlight; otherwise that seat's highlight is cleared when
            // the seat exists.
            if (screen.lastY != -1 && screen.seats[screen.lastY] != null) {
                screen.seats[screen.lastY].highlighted = false;
            }
        } else if (this.screen.centerCommand.label.equals(Labels.getFight())) {
            if (screen.seats[0] != null) {
                String selectedCardIds = screen.seats[0].getSelectedText();
                // Playing needs a selection and exactly ten owned cards in seat 0; otherwise the
                // selection is cleared, a message shown, and loading turned off if seat 0 has
                // finished.
                if (selectedCardIds.equals("") || screen.seats[0].ownedCards.length != 10) {
                    if (screen.finished[0] && GameClient.loading) {
                        GameClient.getInstance();
                        GameClient.loading = false;
                    }
                    screen.seats[0].clearSelection();
                    screen.seats[0].showMessage("chưa chọn bài hoặc bài chưa đủ 10 lá");
                    return;
                }
                String roomId = PagedItemMenu.selectedId;
                // The selected text is parsed as one number and narrowed to a byte, e.g. "37"
                // sends 37, while 300 would wrap to 44.
                int selectedCard = Integer.parseInt(selectedCardIds);
                Packet packet = new Packet(0, 4);
                PacketIo.writeShort(Short.parseShort(roomId), packet);
                PacketIo.writeByte((byte) selectedCard, packet);
                Dispatcher.send(packet);
            }
        } else if (this.screen.centerCommand.label.equals(Labels.getReady())) {
            // Ready sends the table id with 1 and go sends it with 0, both through
            // Text.sendParsedShortByte, and both then show the please-wait label.
            Text.sendParsedShortByte(PagedItemMenu.selectedId, 1);
            this.screen.centerCommand.label = Labels.getPleaseWait();
        } else if (this.screen.centerCommand.label.equals(Labels.getGo())) {
            Text.sendParsedShortByte(PagedItemMenu.selectedId, 0);
            this.screen.centerCommand.label = Labels.getPleaseWait();
        } else if (this.screen.centerCommand.label.equals(Labels.getLayDown())) {
            // The lay-down branch saves the label, toggles the popup and sets leavePending, then
            // opens a "Hạ phỏm"/"Chọn phỏm" menu with select and close commands.
            screen.savedStatus = this.screen.centerCommand.label;
            screen.popupOpen = !screen.popupOpen;

            PhomGameScreen.leavePending = true;

            screen.setup(new String[]{"Hạ phỏm", "Chọn phỏm"}, new Action[]{new LayDownPhomAction(this), new ChoosePhomAction(this)}, screen.createActionCommand(Labels.getSelect()), new Command2(Labels.getClose(), new CloseLayDownMenuAction(this)), 2);
            this.screen.centerCommand.label = Labels.getPleaseWait();
        } else if (this.screen.centerCommand.label.equals("Hạ")) {

            // The "Hạ" branch checks the selected indices with PhomRules.findMelds; null indices
            // or null sets show a message and restore the lay-down label so the player can try
            // again.
            int[] indices = screen.seats[0].getSelected();
            if (indices != null) {
                int[][] sets = PhomRules.findMelds(indices, screen.seats[0].heldCards);
                if (sets == null) {

                    screen.seats[0].showMessage("Chọn sai phỏm.");
                    this.screen.centerCommand.label = Labels.getLayDown();
                    return;
                } else {
                    int tableId = Integer.parseInt(PagedItemMenu.selectedId);

                    int[][] groups = sets;

                    // The packet holds the table id as a short, then the group count as a byte,
                    // then one writeBytes call per group; e.g. two melds give a count of 2 and two
                    // calls.
                    Packet packet = new Packet(0, 62);
                    PacketIo.writeShort((short) tableId, packet);

                    PacketIo.writeByte((byte) groups.length, packet);

                    for (int j = 0; j < groups.length; j++) {
                        byte[] cardsBytes = new byte[groups[j].length];
                        for (int k = 0; k < cardsBytes.length; k++) {
                            cardsBytes[k] = (byte) groups[j][k];
                        }
                        PacketIo.writeBytes(cardsBytes, 0, cardsBytes.length, packet);
                    }
                    Dispatcher.send(packet);
                    this.screen.centerCommand.label = Labels.getPleaseWait();
                    // After a send, the saved label is cleared and leavePending reset, which
                    // undoes the flags set when the menu opened.
                    screen.savedStatus = "";
                    PhomGameScreen.leavePending = false;
                    return;
                }
            } else {
                screen.seats[0].showMessage("Chưa chọn phỏm.");
                this.screen.centerCommand.label = Labels.getLayDown();
            }
        }

    }


    /**
     * Gives the LayDownPhomAction, ChoosePhomAction and CloseLayDownMenuAction created above
     * access to this action's private screen.
     */
    static PhomGameScreen getScreen(TableCommandAction p) {
        return p.screen;
    }

}
