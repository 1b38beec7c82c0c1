/*
 * Handles the table's center command by treating its current label as the turn state. Each branch
 * sends the matching request, and most branches then replace the label so the next press takes a
 * different path. The bet branch reads the amount typed into the menu panel. The start, ready and
 * go branches send the selected room id, and the fight branch packs seat 0's selected cards into a
 * packet. A label that matches no branch makes the press do nothing.
 */
package unnamed;

final class BetAction implements Action {
    private final CardTable table;
    
    BetAction(final CardTable table) {
        this.table = table;
    }
    
    public final void execute() {
        if (this.table.centerCommand.label.equals("Đặt cược")) {
            
            String amount = this.table.menuPanel.getText();
            // An empty box skips sending but still runs the reset below. A non-numeric amount
            // makes parseInt throw; the trace is printed and the panel is reset the same way.
            if (!amount.equals("")) {
                try {
                    Text.sendId(Integer.parseInt(amount));
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            this.table.dealt = false;
            this.table.menuPanel.setCaret(0);
            this.table.menuPanel.clear();
            this.table.menuPanel.enabled = true;
            // Removing the panel and the side dialog closes the bet input. The label then becomes
            // "Bắt đầu", so the next press takes the start branch.
            this.table.removeItem(this.table.menuPanel);
            if (this.table.sideDialog != null) {
                this.table.sideDialog.enabled = true;
                this.table.removeItem(this.table.sideDialog);
            }
            this.table.centerCommand.label = "Bắt đầu";
            this.table.selectedIndex = -1;
        }
        else if (this.table.centerCommand.label.equals("Bắt đầu")) {
            if (!this.table.gameStarted) {
                // Only the player whose name matches currentPlayerName sends the start request;
                // for anyone else the press has no effect.
                if (LoginScreen.savedUser.equals(this.table.currentPlayerName)) {
                    Integer.parseInt(GameClient.roomNumber);
                    Text.sendShortValue(Integer.parseInt(PagedItemMenu.selectedId));
                    this.table.centerCommand.label = Labels.getPleaseWait();
                }
            }
        }
        else if (this.table.centerCommand.label.equals(Labels.getReady())) {
            // The trailing 1 here, against 0 in the go branch, is the only difference between the
            // two requests.
            Text.sendParsedShortByte(PagedItemMenu.selectedId, 1);
            this.table.centerCommand.label = Labels.getPleaseWait();
        }
        else if (this.table.centerCommand.label.equals(Labels.getGo())) {
            Text.sendParsedShortByte(PagedItemMenu.selectedId, 0);
            this.table.centerCommand.label = Labels.getPleaseWait();
        }
        else  if (this.table.centerCommand.label.equals(Labels.getFight())) {
            if (this.table.seats[0] != null) {
                final int[] array;
                // A null selection shows a message in seat 0 and sends nothing. The label is left
                // as it was, so the player can choose cards and press again.
                if ((array = this.table.seats[0].getSelected()) == null) {
                    this.table.seats[0].showMessage("Chưa chọn bài");
                    return;
                }
                final String roomId = PagedItemMenu.selectedId;
                final Packet packet = new Packet(0, 4);
                PacketIo.writeShort(Short.parseShort(roomId), packet);
                // Each card value is narrowed to one byte, so the packet carries the room id as a
                // short followed by one byte per selected card.
                final byte[] bytes = new byte[array.length];
                for (int i = 0; i < bytes.length; i++) {
                    bytes[i] = (byte) array[i];
                }
                PacketIo.writeBytes(bytes, 0, bytes.length, packet);
                Dispatcher.send(packet);
            }
        }
     
        else if (this.table.centerCommand.label.equals("")) {
            this.table.seats[0].showMessage("Chưa đến lượt đánh bài");
        }
    }
}
