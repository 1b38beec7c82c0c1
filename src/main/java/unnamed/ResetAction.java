package unnamed;

import main.GameCanvas;

final class ResetAction implements Action {
   private final LoginScreen owner;

   ResetAction(LoginScreen owner) {
      this.owner = owner;
   }

   public final void execute() {
      if (!LoginScreen.busy) {
         this.owner.submitLogin();
      }

      GameCanvas.keyPressedEvents[16] = false;
   }
}
