/*
 * Reads the owning screen's selected text, passes it to Text.sendParsedCode, then shows the
 * waiting indicator on that screen.
 */
package unnamed;

final class SubmitInputAction implements Action {
   private final BuyItemAction owner;

   SubmitInputAction(BuyItemAction action) {
      this.owner = action;
   }

   public final void execute() {
      String text = BuyItemAction.getScreen(this.owner).getSelectedText();
      Text.sendParsedCode(text);
      BuyItemAction.getScreen(this.owner).showWaiting();
   }
}
