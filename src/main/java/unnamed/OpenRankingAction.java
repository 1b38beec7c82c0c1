/*
 * Resets the shared ranking screen, registers it, makes it current, titles it "Đại gia" and sets
 * the menu screen as its parent, then calls Text.sendCode37.
 */
package unnamed;

final class OpenRankingAction implements Action {

    OpenRankingAction(final OpenGroupMenuCommand owner) {
    }



    public final void execute() {
        // The ranking screen is a shared static object, so clear runs before it is shown again.
        GameClient.rankingScreen.clear();
        GameClient.getInstance().addScreen(GameClient.rankingScreen);
        GameClient.currentScreen = GameClient.rankingScreen;
        GameClient.rankingScreen.title = "Đại gia";
        RankingScreen friend = GameClient.rankingScreen;
        RankingScreen friend2 = friend;
        friend.parentScreen = GameClient.menuScreen;
        Text.sendCode37();
    }
}
