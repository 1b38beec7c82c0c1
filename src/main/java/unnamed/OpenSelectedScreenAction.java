/*
 * Opens a new SendMessageScreen, addressed to the friend selected in the owner's list.
 */
package unnamed;

final class OpenSelectedScreenAction implements Action {
    private final PlayerMenuAction owner;

    OpenSelectedScreenAction(PlayerMenuAction p) {
        this.owner = p;
    }



    public final void execute() {
        SendMessageScreen room;
        // With an empty friend list the screen gets an empty name. Otherwise selectedIndex5 must
        // point at an existing entry.
        if (FriendListScreen.friends.size() > 0) {
            room = new SendMessageScreen(((PacketIo) FriendListScreen.friends.elementAt(PlayerMenuAction.getOwner(this.owner).selectedIndex5)).name);
        } else {
            room = new SendMessageScreen("");
        }
        GameClient.getInstance().addScreen(room);
        GameClient.currentScreen = room;
    }
}
