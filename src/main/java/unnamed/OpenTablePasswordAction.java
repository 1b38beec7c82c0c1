/*
 * Calls initMenuAlt on the screen reached through the owning OpenMenuCommand, and does nothing
 * else.
 */
package unnamed;

final class OpenTablePasswordAction implements Action {
   private final OpenMenuCommand owner;

   OpenTablePasswordAction(OpenMenuCommand owner) {
      this.owner = owner;
   }

   public final void execute() {
      OpenMenuCommand.getScreen(this.owner).initMenuAlt();
   }
}
