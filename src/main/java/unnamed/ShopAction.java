/*
 * Shows the shared shop screen as the only screen. It sets the title, makes the command's panel
 * its parent, and sends the request through Text.sendUserCode10.
 */
package unnamed;

final class ShopAction implements Action {
    ShopAction(OpenMainMenuCommand command) {
        this.command = command;
    }

    public final void execute() {
        GameClient.instance.clearScreens();
        GameClient.getInstance().addScreen(GameClient.shopScreen);
        GameClient.currentScreen = GameClient.shopScreen;
        GameClient.shopScreen.title = "Cửa hàng";
        ShopScreen shopScreen = GameClient.shopScreen;
        PagedItemMenu panel = OpenMainMenuCommand.getPanel(this.command);
        ShopScreen screenCopy = shopScreen;
        shopScreen.parent = panel;
        Text.sendUserCode10();
        // By this point currentScreen is shopScreen, so the waiting indicator appears on the shop.
        GameClient.currentScreen.showWaiting();
    }

    private final OpenMainMenuCommand command;
}
