/*
 * Clears the dialogOpen flag of whatever screen is GameClient.currentScreen.
 */
package unnamed;

final class ClearBusyAction implements Action {
   /**
    * The client argument is not kept.
    */
   ClearBusyAction(GameClient client) {
   }

   public final void execute() {
      GameClient.currentScreen.dialogOpen = false;
   }
}
