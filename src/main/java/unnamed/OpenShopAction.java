/*
 * Returns from a shop screen to its parent by clearing the client's screens and adding the parent
 * back as current; with no parent it does nothing.
 */
package unnamed;

final class OpenShopAction implements Action {

	private final ShopScreen	shop;

	OpenShopAction(final ShopScreen level2DBox) {
		this.shop = level2DBox;
	}

	public final void execute() {
		if (this.shop.parent != null) {
			GameClient.getInstance().clearScreens();
			GameClient.instance.addScreen(this.shop.parent);
			GameClient.currentScreen = this.shop.parent;
		}
	}
}
