/*
 * Calls Text.sendCode51, then shows the "Xin chờ" confirm on the owner's screen.
 */
package unnamed;

final class WaitDialogAction implements Action {
   private final OpenMenuCommand owner;

   WaitDialogAction(OpenMenuCommand owner) {
      this.owner = owner;
   }

   public final void execute() {
      Text.sendCode51();
      OpenMenuCommand.getScreen(this.owner).showConfirm("Xin chờ");
   }
}
