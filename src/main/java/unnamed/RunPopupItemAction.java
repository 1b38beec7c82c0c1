/*
 * Action that calls activateSelected on the screen it was built with.
 */
package unnamed;

final class RunPopupItemAction implements Action {
  private final BaseScreen screen;

  RunPopupItemAction(BaseScreen screen) {
      this.screen = screen;
   }

   public final void execute() {
      this.screen.activateSelected();
   }
}
