package unnamed;

final class BuyItemAction implements Action {

	private final ShopScreen	owner;

	BuyItemAction(final ShopScreen owner) {
		this.owner = owner;
	}

	/**
	 * Does nothing on an empty list. Otherwise asks to confirm buying the selected item at its
	 * chips price.
	 */
	public final void run() {
		if (this.owner.playerInfos.size() > 0) {
			this.owner.showMessage("Bạn muốn mua item " + ((PlayerInfo) this.owner.playerInfos.elementAt(this.owner.selectedIndex)).name + " với giá " + ((PlayerInfo) this.owner.playerInfos.elementAt(this.owner.selectedIndex)).chips + " win không ?", new Command2(Labels.getOk(), new ShowFirstItemAction(this)), new Command2(Labels.getCancel(), new DismissAction(this)), new Command2("", new NoOpAction2(this)));
		}
	}

	/**
	 * Gives actions built with this instance access to its shop.
	 */
	static ShopScreen ownerOf(final BuyItemAction buyItemAction) {
		return buyItemAction.owner;
	}
}
