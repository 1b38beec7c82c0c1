/*
 * Closes the dialog on the screen reached through the wrapped ShowMenuAction's owner by setting
 * its dialogOpen flag to false, and sends nothing.
 */
package unnamed;

final class CancelLeaveTableAction implements Action {
    private final ShowMenuAction action;

    CancelLeaveTableAction(ShowMenuAction action) {
        this.action = action;
    }

    public final void execute() {
        MainMenuCommand.getScreen(ShowMenuAction.getOwner(this.action)).dialogOpen = false;
    }
}
