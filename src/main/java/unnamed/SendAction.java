/*
 * Action for a ranking screen: if the list has entries and view mode is off, it turns view mode
 * on, sends the selected player's account, shows the waiting indicator and reloads the list.
 */
package unnamed;

final class SendAction implements Action
{
	private final RankingScreen owner;

	SendAction(RankingScreen screen)
	{
		this.owner = screen;
	}

	public final void execute()
	{
		if ((this.owner.items4.size() > 0) & (!this.owner.viewMode))
		{
			this.owner.viewMode = true;
			Text.sendName(((RankedPlayer)this.owner.items4.elementAt(this.owner.selectedIndex11)).account);
			GameClient.currentScreen.showWaiting();
			this.owner.setItems(this.owner.items4);
		}
	}
}
