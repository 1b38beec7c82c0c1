/*
 * Opens the chat screen for the friend selected in the friend list; it does nothing when the
 * shared friend list is empty.
 */
package unnamed;

final class OpenChatAction implements Action {
    private final FriendListScreen owner;
    
    OpenChatAction(final FriendListScreen owner) {
        this.owner = owner;
    }
    
    public final void execute() {
        if (FriendListScreen.friends.size() > 0) {
            GameClient.enabled = true;
            GameClient.openChatScreen(this.owner);
            // selectedIndex5 indexes the static friends vector, so it must stay below that
            // vector's size.
            GameClient.chatScreen.startChat(((PacketIo)FriendListScreen.friends.elementAt(this.owner.selectedIndex5)).name, "");
        }
    }
}
