package unnamed;

final class OpenShopAction implements Action {

	private final ShopScreen	shop;

	OpenShopAction(final ShopScreen level2DBox) {
		this.shop = level2DBox;
	}

	/**
	 * Replaces the whole screen stack with nextScreen. Does nothing when it is null.
	 */
	public final void run() {
		if (this.shop.nextScreen != null) {
			GameClient.getInstance().clearScreens();
			GameClient.instance.addScreen(this.shop.nextScreen);
			GameClient.currentScreen = this.shop.nextScreen;
		}
	}
}
