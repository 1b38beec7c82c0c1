/*
 * Makes the shop screen the only screen on the client and sends a user request.
 */
package unnamed;

final class OpenBuyScreenAction implements Action {
    private final OpenGroupMenuCommand owner;

    OpenBuyScreenAction(OpenGroupMenuCommand p) {
        this.owner = p;
    }



    public final void execute() {
        MenuScreen cuahang = new MenuScreen("Cửa hàng");
        cuahang.ensureBackCommand("Mua");
        // The screen stack is emptied first, so the shop screen ends up as its only entry and
        // becomes current.
        OpenGroupMenuCommand.getApp(this.owner).clearScreens();
        OpenGroupMenuCommand.getApp(this.owner).addScreen(GameClient.shopScreen);
        GameClient.currentScreen = GameClient.shopScreen;
        GameClient.shopScreen.title = "Cửa hàng";
        ShopScreen shopScreen = GameClient.shopScreen;
        ShopScreen shopScreen2 = shopScreen;
        // The parent is set to the menu screen, not to whatever screen was open before.
        shopScreen.parent = GameClient.menuScreen;
        Text.sendUserCode10();
    }
}
