/*
 * Action that clears the dialogOpen flag on the screen it reaches through its owning action.
 */
package unnamed;

final class EnableInputAction implements Action {
   private final BuyItemAction owner;

   EnableInputAction(BuyItemAction action) {
      this.owner = action;
   }

   public final void execute() {
      BuyItemAction.getScreen(this.owner).dialogOpen = false;
   }
}
