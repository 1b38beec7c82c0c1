/*
 * Clears dialogOpen on the current screen so its open dialog closes.
 */
package unnamed;

final class ClearLockAltAction implements Action {
   ClearLockAltAction(GameClient client) {
	}

   public final void execute() {
		GameClient.currentScreen.dialogOpen = false;
	}
}
