/*
 * Action that calls executeSelection on the MainMenuScreen it was built with.
 */
package unnamed;

final class RunPendingAction implements Action {
  private final MainMenuScreen target;

  RunPendingAction(MainMenuScreen target) {
      this.target = target;
   }

   public final void execute() {
      this.target.executeSelection();
   }
}
