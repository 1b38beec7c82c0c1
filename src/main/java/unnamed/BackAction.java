package unnamed;

final class BackAction implements Action {
    private final InviteAction owner;

    BackAction(InviteAction owner) {
        this.owner = owner;
    }

    /**
     * Removes the input screen without sending and resets cursorY to -1.
     */
    public final void perform() {
        (OpenMenuCommand.getScreen(InviteAction.getOwner(this.owner))).removeItem((OpenMenuCommand.getScreen(InviteAction.getOwner(this.owner))).inputScreen);
        (OpenMenuCommand.getScreen(InviteAction.getOwner(this.owner))).cursorY = -1;
    }
}
