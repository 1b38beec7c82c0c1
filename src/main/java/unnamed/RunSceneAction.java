/*
 * Action that calls executeSelection on the MainMenuScreen it was built with.
 */
package unnamed;

final class RunSceneAction implements Action {
  private final MainMenuScreen target;

  RunSceneAction(MainMenuScreen target) {
      this.target = target;
   }

   public final void execute() {
      this.target.executeSelection();
   }
}
