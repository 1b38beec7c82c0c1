package unnamed;

final class SendAction implements Action
{
	private final Screen owner;

	SendAction(Screen screen)
	{
		this.owner = screen;
	}

	public final void execute()
	{
		// The non-short-circuit & evaluates both sides. sending is set first, so later calls do
		// nothing while it stays true.
		if ((this.owner.entries.size() > 0) & (!this.owner.sending))
		{
			this.owner.sending = true;
			Text.sendName(((PlayerInfo2)this.owner.entries.elementAt(this.owner.selected)).account);
			GameClient.currentScreen.refresh();
			this.owner.updateList(this.owner.entries);
		}
	}
}
