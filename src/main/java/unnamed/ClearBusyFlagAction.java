/*
 * Action that clears the dialogOpen flag of the MainMenuScreen it was built with.
 */
package unnamed;

final class ClearBusyFlagAction implements Action {
  private final MainMenuScreen target;

  ClearBusyFlagAction(MainMenuScreen target) {
      this.target = target;
   }

   public final void execute() {
      this.target.dialogOpen = false;
   }
}
