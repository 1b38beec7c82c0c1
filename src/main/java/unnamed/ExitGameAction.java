/*
 * Closes the current dialog, shuts down the Dispatcher, then sends the held client back to its
 * login screen.
 */
package unnamed;

final class ExitGameAction implements Action {
   private final GameClient client;

   ExitGameAction(GameClient client) {
	   this.client = client;
   }

   public final void execute() {
	   GameClient.currentScreen.dialogOpen = false;
	   Dispatcher.close();
	   this.client.openLoginScreen();
   }
}
