/*
 * Clears and re-enables the owning screen's input field, removes it from the screen, and sets
 * selectedIndex to -1 so no item keeps focus. The owner screen is reached through
 * MenuCommandAction.getOwner.
 */
package unnamed;

final class ResetTurnAction implements Action {
    private final MenuCommandAction owner;

    ResetTurnAction(MenuCommandAction owner) {
        this.owner = owner;
    }

    public final void execute() {
        MenuCommandAction.getOwner(this.owner).inputState.clear();
        MenuCommandAction.getOwner(this.owner).inputState.enabled = true;
        MenuCommandAction.getOwner(this.owner).removeItem(MenuCommandAction.getOwner(this.owner).inputState);
        MenuCommandAction.getOwner(this.owner).selectedIndex = -1;
    }
}
