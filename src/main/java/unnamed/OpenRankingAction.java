package unnamed;

final class OpenRankingAction implements Action {

    OpenRankingAction(final OpenGroupMenuCommand owner) {
    }



    public final void execute() {
        // The shared list is reused and reset before it is shown and requested again.
        GameClient.friendList.clear();
        GameClient.getInstance().addScreen(GameClient.friendList);
        GameClient.currentScreen = GameClient.friendList;
        GameClient.friendList.bubbleText = "Đại gia";
        RankingScreen friend = GameClient.friendList;
        RankingScreen friend2 = friend;
        friend.parentScreen = GameClient.menuScreen;
        Text.sendCode37();
    }
}
