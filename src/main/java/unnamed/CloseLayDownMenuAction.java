/*
 * Clears pressed and held keys and the first last-key code, then ticks the owner's screen once and
 * closes its popup.
 */
package unnamed;

import main.GameCanvas;

final class CloseLayDownMenuAction implements Action {
   private final TableCommandAction owner;

   CloseLayDownMenuAction(TableCommandAction owner) {
      this.owner = owner;
   }

   public final void execute() {
      GameCanvas.clearKeyPressed();
      GameCanvas.clearKeyHeld();
      GameCanvas.lastKeyCode[0] = 0;
      TableCommandAction.getScreen(this.owner).onTick();
      TableCommandAction.getScreen(this.owner).closePopup();
   }
}
