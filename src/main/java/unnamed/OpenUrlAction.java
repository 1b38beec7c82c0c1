/*
 * Action that asks the MIDlet platform to open GameClient.notice and then exits the MIDlet; any
 * exception is printed.
 */
package unnamed;

import main.MMidlet;

final class OpenUrlAction implements Action {
   OpenUrlAction(MainMenuScreen owner) {
   }

   public final void execute() {
      try {
         MMidlet.getInstance().platformRequest(GameClient.notice);
         MMidlet.getInstance().exit();
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
