package unnamed;

final class SendFriendNameAction implements Action {
    private final FriendMenu owner;

    SendFriendNameAction(FriendMenu p) {
        this.owner = p;
    }



    public final void execute() {
        // Skipped on an empty friend list, where elementAt with the selected index would throw.
        if (FriendStore.friends.size() > 0) {
            FriendMenu.getOwner(this.owner).expanded = true;
            Requests.sendName(((NetData) FriendStore.friends.elementAt(FriendMenu.getOwner(this.owner).selectedIndex)).name);
            GameApp.currentScreen.showWaiting();
        }
    }
}
