/*
 * Removes the chat panel from the command's screen and sets its selectedIndex to -1, clearing the
 * selection.
 */
package unnamed;

final class ResetGameCommand implements Action {
    private final OpenFriendListCommand screen;

    ResetGameCommand(OpenFriendListCommand screen) {
        this.screen = screen;
    }

    public final void execute() {
        OpenFriendListCommand.getScreen(screen).removeItem(OpenFriendListCommand.getScreen(screen).chatPanel);
        OpenFriendListCommand.getScreen(screen).selectedIndex = -1;
    }
}
