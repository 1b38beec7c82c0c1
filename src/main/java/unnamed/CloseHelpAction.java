/*
 * Action that opens the login screen through the client singleton and ignores its constructor
 * argument.
 */
package unnamed;

final class CloseHelpAction implements Action {
   CloseHelpAction(HelpScreen screen) {
   }

   public final void execute() {
      GameClient.getInstance().openLoginScreen();
   }
}
