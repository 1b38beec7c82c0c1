package unnamed;

final class RefreshAction3 implements Action {
   private final ListScreen owner;

   RefreshAction3(ListScreen owner) {
      this.owner = owner;
   }

   public final void execute() {
      // Asks the owner's list screen to reload.
      ListScreen.getScreen(this.owner).reload();
   }
}
