/*
 * Stores the latest version on GameCanvas, asks the platform to open the update URL, then exits
 * the MIDlet. If the request throws, the exit is skipped and the exception is ignored.
 */
package unnamed;

import main.GameCanvas;
import main.MMidlet;

final class OpenUrlAction2 implements Action {
   OpenUrlAction2(GameClient client) {
   }

   public final void execute() {
	    GameCanvas.version = GameClient.latestVersion;

	    try {
		    MMidlet.getInstance().platformRequest(GameClient.updateUrl);
		    MMidlet.getInstance().exit();
	   } catch (Exception e) {
	  }

   }
}
