/*
 * Shows the screen's stored playerNames lines as a notice. When playerNames is null, it shows a
 * confirm saying no information is available yet.
 */
package unnamed;

final class ShowInfoAction implements Action {
   private final OpenMenuCommand owner;

   ShowInfoAction(OpenMenuCommand owner) {
      this.owner = owner;
   }

   public final void execute() {
      if (OpenMenuCommand.getScreen(this.owner).playerNames == null) {
         OpenMenuCommand.getScreen(this.owner).showConfirm("Chưa có thông tin");
      } else {
         OpenMenuCommand.getScreen(this.owner).showNotice(OpenMenuCommand.getScreen(this.owner).playerNames);
      }

   }
}
