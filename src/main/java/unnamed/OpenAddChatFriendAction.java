/*
 * Asks the owner's screen, reached through MenuToggleCommand.getScreen, to run buildMenu.
 */
package unnamed;

final class OpenAddChatFriendAction implements Action {
   private final MenuToggleCommand owner;

   OpenAddChatFriendAction(MenuToggleCommand owner) {
      this.owner = owner;
   }

   public final void execute() {
      MenuToggleCommand.getScreen(this.owner).buildMenu();
   }
}
