/*
 * When friends exist, marks the owner expanded, sends the selected friend's name through
 * Text.sendName and shows a waiting indicator; an empty list does nothing.
 */
package unnamed;

final class SendFriendNameAction implements Action {
    private final PlayerMenuAction owner;

    SendFriendNameAction(PlayerMenuAction p) {
        this.owner = p;
    }



    public final void execute() {
        if (FriendListScreen.friends.size() > 0) {
            PlayerMenuAction.getOwner(this.owner).expanded = true;
            Text.sendName(((PacketIo) FriendListScreen.friends.elementAt(PlayerMenuAction.getOwner(this.owner).selectedIndex5)).name);
            GameClient.currentScreen.showWaiting();
        }
    }
}
