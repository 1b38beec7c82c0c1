package unnamed;

final class OpenOwnerScreenAction implements Action {
    private final FriendMenu owner;

    OpenOwnerScreenAction(FriendMenu p) {
        this.owner = p;
    }



    public final void execute() {
        // Opens the screen that owns this friend menu.
        GameApp.instance.openNewScreen(FriendMenu.getOwner(this.owner));
    }
}
