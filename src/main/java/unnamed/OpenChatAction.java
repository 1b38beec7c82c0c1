package unnamed;

final class OpenChatAction implements Action {
    private final FriendMenu owner;

    OpenChatAction(FriendMenu p) {
        this.owner = p;
    }



    public final void execute() {
        PrivateChatScreen room;
        // With no friends, the chat opens with an empty name instead of indexing an empty list.
        if (FriendStore.friends.size() > 0) {
            room = new PrivateChatScreen(((NetData) FriendStore.friends.elementAt(FriendMenu.getOwner(this.owner).selectedIndex)).name);
        } else {
            room = new PrivateChatScreen("");
        }
        GameApp.getInstance().addScreen(room);
        GameApp.currentScreen = room;
    }
}
