package unnamed;

final class OpenShopAction implements Action {
    private final HomeMenu owner;

    OpenShopAction(HomeMenu p) {
        this.owner = p;
    }



    public final void execute() {
        MenuScreen cuahang = new MenuScreen("Cửa hàng");
        cuahang.ensureBackCommand("Mua");
        HomeMenu.getApp(this.owner).clearScreens();
        HomeMenu.getApp(this.owner).addScreen(GameApp.shopScreen);
        GameApp.currentScreen = GameApp.shopScreen;
        GameApp.shopScreen.title = "Cửa hàng";
        PlayerListScreen shopScreen = GameApp.shopScreen;
        PlayerListScreen shopScreen2 = shopScreen;
        // Links the shared shop screen back to the menu screen before the shop request is sent.
        shopScreen.parent = GameApp.menuScreen;
        Requests.sendShopRequest();
    }
}
