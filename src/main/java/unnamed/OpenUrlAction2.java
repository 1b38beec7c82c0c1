package unnamed;

import main.GameCanvas;
import main.MMidlet;

final class OpenUrlAction2 implements Action {
   OpenUrlAction2(GameClient client) {
   }

   public final void execute() {
	    GameCanvas.version = GameClient.userName;

	    try {
		    // Exit runs only if platformRequest returns normally. Any exception is swallowed
		    // silently.
		    MMidlet.getInstance().platformRequest(GameClient.password);
		    MMidlet.getInstance().exit();
	   } catch (Exception e) {
	  }

   }
}
