package unnamed;

final class RunPendingAction implements Action {
  private final MenuScreen2 target;

  RunPendingAction(MenuScreen2 target) {
      this.target = target;
   }

   /**
    * Runs the target menu's current selection when the action fires.
    */
   public final void execute() {
      this.target.executeSelection();
   }
}
