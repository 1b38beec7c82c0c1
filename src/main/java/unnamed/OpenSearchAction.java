/*
 * Opens a new AddFriendScreen that starts with empty text, registers it with the client and makes
 * it the current screen.
 */
package unnamed;

final class OpenSearchAction implements Action {

    OpenSearchAction(final PlayerMenuAction owner) {
    }



    public final void execute() {
        AddFriendScreen searchScreen = new AddFriendScreen("");
        GameClient.getInstance().addScreen(searchScreen);
        GameClient.currentScreen = searchScreen;
    }
}
