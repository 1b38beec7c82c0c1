package unnamed;

final class OpenSearchAction implements Action {

    OpenSearchAction(final FriendMenu owner) {
    }



    public final void execute() {
        // Creates a new search screen on each run and makes it current.
        SearchScreen searchScreen = new SearchScreen("");
        GameApp.getInstance().addScreen(searchScreen);
        GameApp.currentScreen = searchScreen;
    }
}
