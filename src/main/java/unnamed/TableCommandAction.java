package unnamed;

/**
 * The branch is chosen by the current center label, and most branches set the next label, so the
 * label acts as the table's state.
 */
final class TableCommandAction implements Action {
    private final CardTableScreen screen;

    TableCommandAction(CardTableScreen p) {
        this.screen = p;
    }



    public final void execute() {
        if (((CardTableScreen) this.screen).centerCommand.label.equals("Đặt cược")) {
            String str = screen.input.getText();
            if (!str.equals("")) {
                try {
                    // A non-numeric bet is caught and logged, and the input is still cleared
                    // below.
                    int bet = Integer.parseInt(str);
                    Requests.sendId(bet);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Whether or not a bet was sent, the input and any secondary dialog are removed and
            // the selection is reset to -1.
            screen.cache = false;
            screen.input.setSelected(0);
            screen.input.clear();
            DialogBox input = screen.input;
            input.selected = true;
            screen.removeItem(screen.input);
            if (screen.secondaryDialog != null) {
                DialogBox tmp2 = screen.secondaryDialog;
                tmp2.selected = true;
                screen.removeItem(screen.secondaryDialog);
            }
            ((CardTableScreen) this.screen).centerCommand.label = "Bắt đầu";
            screen.selectedIndex = -1;
        } else if (((CardTableScreen) this.screen).centerCommand.label.equals("Bắt đầu")) {
            // Only the table owner may start, and never while the table is busy.
            if (screen.busy || !UserAccount.userField.equals(screen.owner)) {
                return;
            }
            int roomNumber = Integer.parseInt(GameApp.roomNumber);
            int gametype = Integer.parseInt(GameState.selectedId);
            Requests.sendStartGame(gametype);
            ((CardTableScreen) this.screen).centerCommand.label = Labels.getPleaseWait();
        } else if (((CardTableScreen) this.screen).centerCommand.label.equals(Labels.getFight())) {
            int level = Integer.parseInt(GameState.selectedId);
            Message _msg = new Message(0, 6);
            // The id is narrowed to a short, so values above 32767 wrap; for example, 32768 is
            // sent as -32768.
            NetData.writeShort((short) level, _msg);
            MessageQueue.enqueue(_msg);
            screen.showConfirm("Vui lòng chờ");
            ((CardTableScreen) this.screen).centerCommand.label = Labels.getDraw();
            CardTableScreen.isRoundEnded = false;
            // A value of -1 means there is no current player, and the slot itself may also be
            // null.
            if (screen.currentPlayer != -1 && screen.players[screen.currentPlayer] != null) {
                screen.players[screen.currentPlayer].dialogOpen = false;
            }
        } else if (((CardTableScreen) this.screen).centerCommand.label.equals(Labels.getDraw())) {
            if (screen.players[0] != null) {
                String selectedCardIds = screen.players[0].getSelectedCards();
                // Drawing requires a non-empty selection and exactly 10 cards in hand.
                if (selectedCardIds.equals("") || screen.players[0].cards.length != 10) {
                    // When player 0 has finished, a failed draw also clears the global loading
                    // flag.
                    if (screen.players[0].finished && GameApp.loading) {
                        GameApp.getInstance();
                        GameApp.loading = false;
                    }
                    screen.players[0].clearSelection();
                    screen.players[0].showMessage("chưa chọn bài hoặc bài chưa đủ 10 lá");
                    return;
                }
                String roomId = GameState.selectedId;
                // The selection must parse as one integer, and the byte cast keeps only -128 to
                // 127; for example, 200 is sent as -56.
                int selectedCard = Integer.parseInt(selectedCardIds);
                Message _msg = new Message(0, 4);
                // Short.parseShort throws on ids outside the short range, unlike the casts in the
                // other branches.
                NetData.writeShort(Short.parseShort(roomId), _msg);
                NetData.writeByte((byte) selectedCard, _msg);
                MessageQueue.enqueue(_msg);
            }
        } else if (((CardTableScreen) this.screen).centerCommand.label.equals(Labels.getReady())) {
            // Ready and Go send the same id, with byte 1 for Ready and byte 0 for Go.
            Requests.sendParsedShortByte(GameState.selectedId, 1);
            ((CardTableScreen) this.screen).centerCommand.label = Labels.getPleaseWait();
        } else if (((CardTableScreen) this.screen).centerCommand.label.equals(Labels.getGo())) {
            Requests.sendParsedShortByte(GameState.selectedId, 0);
            ((CardTableScreen) this.screen).centerCommand.label = Labels.getPleaseWait();
        } else if (((CardTableScreen) this.screen).centerCommand.label.equals(Labels.getLayDown())) {
            // Remembers the lay-down label while the choice dialog is open.
            screen.savedStatus = ((CardTableScreen) this.screen).centerCommand.label;
            screen.toggled = !screen.toggled;

            // Set while the lay-down choice is pending and cleared only after a valid set is sent.
            CardTableScreen.leavePending = true;

            screen.setup(new String[]{"Hạ phỏm", "Chọn phỏm"}, new Action[]{new LayDownPhomAction(this), new ChoosePhomAction(this)}, screen.createActionCommand(Labels.getSelect()), new Command2(Labels.getClose(), new CloseSetupAction(this)), 2);
            ((CardTableScreen) this.screen).centerCommand.label = Labels.getPleaseWait();
        } else if (((CardTableScreen) this.screen).centerCommand.label.equals("Hạ")) {

            int[] indices = screen.players[0].getSelectedIndices();
            if (indices != null) {
                // A null result means the selected cards form no valid set, so the label returns
                // to lay-down.
                int[][] sets = PhomRules.findGroups(indices, screen.players[0].cache);
                if (sets == null) {

                    screen.players[0].showMessage("Chọn sai phỏm.");
                    ((CardTableScreen) this.screen).centerCommand.label = Labels.getLayDown();
                    return;
                } else {
                    int level = Integer.parseInt(GameState.selectedId);

                    int[][] groups = sets;

                    Message _msg = new Message(0, 62);
                    NetData.writeShort((short) level, _msg);

                    // The message holds the group count, then each group's card values, each
                    // narrowed to a byte.
                    NetData.writeByte((byte) groups.length, _msg);

                    for (int j = 0; j < groups.length; j++) {
                        byte[] cardsBytes = new byte[groups[j].length];
                        for (int k = 0; k < cardsBytes.length; k++) {
                            cardsBytes[k] = (byte) groups[j][k];
                        }
                        NetData.writeBytes(cardsBytes, 0, cardsBytes.length, _msg);
                    }
                    MessageQueue.enqueue(_msg);
                    ((CardTableScreen) this.screen).centerCommand.label = Labels.getPleaseWait();
                    screen.savedStatus = "";
                    CardTableScreen.leavePending = false;
                    return;
                }
            } else {
                screen.players[0].showMessage("Chưa chọn phỏm.");
                ((CardTableScreen) this.screen).centerCommand.label = Labels.getLayDown();
            }
        }

    }


    static CardTableScreen getScreen(TableCommandAction p) {
        return p.screen;
    }

}
