/*
 * Closes the chat panel on the screen reached from the owning InviteAction and clears that
 * screen's selection, so no row stays picked after the close.
 */
package unnamed;

final class CloseInviteListAction implements Action {
    /**
     * The target screen is looked up again from this owner, through InviteAction.getOwner and
     * OpenMenuCommand.getScreen, at each step rather than being kept.
     */
    private final InviteAction owner;

    CloseInviteListAction(InviteAction owner) {
        this.owner = owner;
    }

    /**
     * Removes the input screen without sending and resets selectedIndex to -1.
     */
    public final void execute() {
        (OpenMenuCommand.getScreen(InviteAction.getOwner(this.owner))).removeItem((OpenMenuCommand.getScreen(InviteAction.getOwner(this.owner))).chatPanel);
        (OpenMenuCommand.getScreen(InviteAction.getOwner(this.owner))).selectedIndex = -1;
    }
}
