/*
 * Removes the chat panel from the command's screen and sets the selection to -1, so nothing is
 * selected.
 */
package unnamed;

final class ResetGameAltCommand implements Action {
    private final OpenFriendListCommand screen;

    ResetGameAltCommand(OpenFriendListCommand screen) {
        this.screen = screen;
    }

    public final void execute() {
        OpenFriendListCommand.getScreen(screen).removeItem(OpenFriendListCommand.getScreen(screen).chatPanel);
        OpenFriendListCommand.getScreen(screen).selectedIndex = -1;
    }
}
