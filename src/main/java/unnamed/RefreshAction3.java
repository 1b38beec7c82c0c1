package unnamed;

final class RefreshAction3 implements Action {
   private final MenuToggleCommand owner;

   RefreshAction3(MenuToggleCommand owner) {
      this.owner = owner;
   }

   public final void execute() {
      // Asks the owner's list screen to reload.
      MenuToggleCommand.getScreen(this.owner).buildMenu();
   }
}
