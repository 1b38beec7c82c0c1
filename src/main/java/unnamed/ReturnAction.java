/*
 * Returns from a card table to its room: it pauses the table, reopens the saved room, sends
 * messages, clears the flags, then destroys the table.
 */
package unnamed;

final class ReturnAction implements Action {
  private final CardTable table;

  ReturnAction(CardTable table) {
    this.table = table;
  }

  public final void execute() {
    table.onPause();
    GameClient.getInstance().openRoom(GameClient.roomTitle,
        GameClient.roomNumber);

    Text.sendConfigByte(0);
    table.isBusy = false;
    table.isOver = false;
    table.onDestroy();
    Text.sendCode44();
  }
}
