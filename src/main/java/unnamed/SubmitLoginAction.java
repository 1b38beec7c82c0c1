/*
 * Submits the owning login screen's login unless LoginScreen is busy, then clears key event flag
 * 16 in every case.
 */
package unnamed;

import main.GameCanvas;

final class SubmitLoginAction implements Action {
   private final LoginScreen owner;

   SubmitLoginAction(LoginScreen owner) {
      this.owner = owner;
   }

   public final void execute() {
      if (!LoginScreen.busy) {
         this.owner.submitLogin();
      }

      GameCanvas.keyPressedEvents[16] = false;
   }
}
