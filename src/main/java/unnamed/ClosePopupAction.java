/*
 * Action that clears pressed and held key state and the last key code in GameCanvas, then closes
 * the screen's popup.
 */
package unnamed;

import main.GameCanvas;

final class ClosePopupAction implements Action {
  private final BaseScreen screen;

  ClosePopupAction(BaseScreen screen) {
      this.screen = screen;
   }

   public final void execute() {
      GameCanvas.clearKeyPressed();
      GameCanvas.clearKeyHeld();
      GameCanvas.lastKeyCode[0] = 0;
      this.screen.closePopup();
   }
}
