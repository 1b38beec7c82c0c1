package unnamed;

final class RefreshAction4 implements Action {
   private final OpenMenuCommand owner;

   RefreshAction4(OpenMenuCommand owner) {
      this.owner = owner;
   }

   /**
    * Delegates to refresh on the screen held by the owning command.
    */
   public final void execute() {
      OpenMenuCommand.getScreen(this.owner).initMenuAlt();
   }
}
