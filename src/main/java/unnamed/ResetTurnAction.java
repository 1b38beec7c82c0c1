package unnamed;

final class ResetTurnAction implements Action {
    private final MenuCommandAction owner;

    ResetTurnAction(MenuCommandAction owner) {
        this.owner = owner;
    }

    /**
     * Empties and re-enables the owner's input box, removes it, and sets selectedIndex to -1.
     */
    public final void perform() {
        MenuCommandAction.getOwner(this.owner).inputBox.clear();
        ((MenuItem) MenuCommandAction.getOwner(this.owner).inputBox).enabled = true;
        MenuCommandAction.getOwner(this.owner).removeItem(MenuCommandAction.getOwner(this.owner).inputBox);
        MenuCommandAction.getOwner(this.owner).selectedIndex = -1;
    }
}
