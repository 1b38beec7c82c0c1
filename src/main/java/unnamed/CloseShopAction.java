package unnamed;

final class CloseShopAction implements Action {
    private final ShowMenuAction action;

    CloseShopAction(ShowMenuAction action) {
        this.action = action;
    }

    public final void execute() {
        // Only clears the dialog flag; the screen stays open.
        MainMenuCommand.getScreen(ShowMenuAction.getOwner(this.action)).dialogOpen = false;
    }
}
