/*
 * Closes the application through the MIDlet instance when executed, and ignores the owner argument
 * it is given.
 */
package unnamed;

import main.MMidlet;

final class ExitAction3 implements Action {
   ExitAction3(MessageSentAction owner) {
   }

   public final void execute() {
      MMidlet.getInstance().exit();
   }
}
