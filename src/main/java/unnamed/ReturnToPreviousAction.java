package unnamed;

final class ReturnToPreviousAction implements Action {
   private final ListScreen owner;

   ReturnToPreviousAction(ListScreen owner) {
      this.owner = owner;
   }

   /**
    * Clears flagA, removes the list screen and makes its parent current.
    */
   public final void execute() {
      GameClient.flagA = false;
      GameClient.instance.removeScreen(ListScreen.getScreen(this.owner));
      GameClient.currentScreen = ListScreen.getScreen(this.owner).parentScreen;
   }
}
