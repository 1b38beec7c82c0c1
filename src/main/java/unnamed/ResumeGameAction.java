/*
 * Action that clears the screen's dialogOpen flag, hides the shared PopupMenu cursor, then closes
 * the popup.
 */
package unnamed;

final class ResumeGameAction implements Action {
  private final BaseScreen screen;

  ResumeGameAction(BaseScreen screen) {
      this.screen = screen;
   }

   public final void execute() {
      this.screen.dialogOpen = false;
      PopupMenu.cursorVisible = false;
      this.screen.closePopup();
   }
}
