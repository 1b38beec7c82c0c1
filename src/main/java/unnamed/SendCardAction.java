/*
 * Sends the selected room id, parsed as an int, together with the current bet amount in
 * GameClient.bet.
 */
package unnamed;

final class SendCardAction implements Action {
    SendCardAction(final CardTable cardTable) {
    }
    
    public final void execute() {
        final int roomId = Integer.parseInt(PagedItemMenu.selectedId);
        Text.sendIdLong(roomId, GameClient.bet);
    }
}
