/*
 * Opens an AddFriendScreen for the chat panel's selected item, makes it current and then removes
 * the chat panel.
 */
package unnamed;

final class OpenGameCommand implements Action {
    private final OpenFriendListCommand screen;

    OpenGameCommand(OpenFriendListCommand screen) {
        this.screen = screen;
    }

    public final void execute() {
        AddFriendScreen addFriend = new AddFriendScreen(OpenFriendListCommand.getScreen(screen).chatPanel.getItem(OpenFriendListCommand.getScreen(screen).chatPanel.selectedIndex));
        GameClient.getInstance().addScreen(addFriend);
        GameClient.currentScreen = addFriend;
        // The panel is removed only after its selected item has been read.
        OpenFriendListCommand.getScreen(screen).removeItem(OpenFriendListCommand.getScreen(screen).chatPanel);
    }
}
