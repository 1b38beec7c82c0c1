package unnamed;

final class ClearBusyFlagAction implements Action {
  private final MenuScreen2 target;

  ClearBusyFlagAction(MenuScreen2 target) {
      this.target = target;
   }

   /**
    * Clears only dialogOpen. Popups and all other state are left unchanged.
    */
   public final void execute() {
      this.target.dialogOpen = false;
   }
}
