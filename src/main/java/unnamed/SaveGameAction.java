package unnamed;

final class SaveGameAction implements Action {
  private final BaseScreen screen;

  SaveGameAction(BaseScreen screen) {
      this.screen = screen;
   }

   /**
    * Activates whatever entry the screen currently has selected.
    */
   public final void execute() {
      this.screen.activateSelected();
   }
}
