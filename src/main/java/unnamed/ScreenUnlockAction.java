/*
 * Finds the screen behind the source ShowOptionsAction's owner and clears its dialogOpen flag,
 * closing that dialog.
 */
package unnamed;

final class ScreenUnlockAction implements Action {
   private final ShowOptionsAction source;

   ScreenUnlockAction(ShowOptionsAction source) {
		this.source = source;
	}

   public final void execute() {
		OpenMenuCommand.getScreen(ShowOptionsAction.getOwner(this.source)).dialogOpen = false;
	}
}
