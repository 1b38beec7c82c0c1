/*
 * Asks before buying the shop entry that is selected, showing its name and its chips as the price.
 */
package unnamed;

final class PlayerListPanel implements Action {

	private final ShopScreen	owner;

	PlayerListPanel(final ShopScreen owner) {
		this.owner = owner;
	}

	public final void execute() {
		// An empty entry list shows no dialog. selectedIndex10 must point into entries.
		if (this.owner.entries.size() > 0) {
			// OK runs SendSelectedLevelAction and Cancel runs ClosePanelDialogAction. The third,
			// unlabelled command runs PanelNoOpAction.
			this.owner.showMessage("Bạn muốn mua item " + ((PlayerInfo) this.owner.entries.elementAt(this.owner.selectedIndex10)).name + " với giá " + ((PlayerInfo) this.owner.entries.elementAt(this.owner.selectedIndex10)).chips + " win không ?", new Command2(Labels.getOk(), new SendSelectedLevelAction(this)), new Command2(Labels.getCancel(), new ClosePanelDialogAction(this)), new Command2("", new PanelNoOpAction(this)));
		}
	}

	/**
	 * Gives the nested dialog actions access to the ShopScreen.
	 */
	static ShopScreen ownerOf(final PlayerListPanel buyItemAction) {
		return buyItemAction.owner;
	}
}
