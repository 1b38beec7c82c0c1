/*
 * Action that clears the screen's dialogNotice and dialogOpen flags, hides the shared PopupMenu
 * cursor, then closes the popup.
 */
package unnamed;

final class ResumeAfterPauseAction implements Action {
  private final BaseScreen screen;

  ResumeAfterPauseAction(BaseScreen screen) {
      this.screen = screen;
   }

   public final void execute() {
      this.screen.dialogNotice = false;
      this.screen.dialogOpen = false;
      PopupMenu.cursorVisible = false;
      this.screen.closePopup();
   }
}
