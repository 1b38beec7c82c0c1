/*
 * Leaves a game screen for its room once exit is confirmed, and tells the server which item was
 * selected.
 */
package unnamed;

final class ConfirmExitAction implements Action {
   private final ShowOptionsAction source;

   ConfirmExitAction(ShowOptionsAction source) {
		this.source = source;
	}

   public final void execute() {
		// The screen is looked up through the owner chain on each use, not kept locally.
		OpenMenuCommand.getScreen(ShowOptionsAction.getOwner(this.source)).dialogOpen = false;
		OpenMenuCommand.getScreen(ShowOptionsAction.getOwner(this.source)).onPause();
		GameClient.getInstance().openRoom(GameClient.roomTitle, GameClient.roomNumber);
		Text.sendParsedShort(PagedItemMenu.selectedId);
		// The selection is cleared only after it has been sent, so that it is never sent twice.
		PagedItemMenu.selectedId = "";
		OpenMenuCommand.getScreen(ShowOptionsAction.getOwner(this.source)).isOver = false;
		OpenMenuCommand.getScreen(ShowOptionsAction.getOwner(this.source)).isBusy = false;
		OpenMenuCommand.getScreen(ShowOptionsAction.getOwner(this.source)).onDestroy();
		Text.sendCode44();
	}
}
