package unnamed;

final class OpenRankingAction implements Action {

    OpenRankingAction(final HomeMenu owner) {
    }



    public final void execute() {
        // The shared list is reused and reset before it is shown and requested again.
        GameApp.friendList.reset();
        GameApp.getInstance().addScreen(GameApp.friendList);
        GameApp.currentScreen = GameApp.friendList;
        GameApp.friendList.title = "Đại gia";
        RankingScreen friend = GameApp.friendList;
        RankingScreen friend2 = friend;
        friend.parent = GameApp.menuScreen;
        Requests.sendCode37();
    }
}
