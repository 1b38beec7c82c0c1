/*
 * Closes the current screen's dialog by clearing its dialogOpen flag.
 */
package unnamed;

final class ClearLockAction implements Action {
   ClearLockAction(GameClient client) {
	}

   public final void execute() {
		GameClient.currentScreen.dialogOpen = false;
	}
}
