/*
 * Deletes the selected friend from friendChats and friends at the same index, keeping the two
 * vectors aligned, then brings selectedFriend back into range. When no chats remain, it closes the
 * screen the way ReturnToPreviousAction does.
 */
package unnamed;

final class RemoveItemAction implements Action {
   private final MenuToggleCommand owner;

   RemoveItemAction(MenuToggleCommand owner) {
      this.owner = owner;
   }

   public final void execute() {
      MenuToggleCommand.getScreen(this.owner).friendChats.removeElementAt(MenuToggleCommand.getScreen(this.owner).selectedFriend);
      MenuToggleCommand.getScreen(this.owner).friends.removeElementAt(MenuToggleCommand.getScreen(this.owner).selectedFriend);
      // Removing index 2 of 3 entries leaves size 2, so the selection moves to 1; an empty list
      // gives -1, which is raised to 0.
      if(MenuToggleCommand.getScreen(this.owner).selectedFriend >= MenuToggleCommand.getScreen(this.owner).friendChats.size()) {
         MenuToggleCommand.getScreen(this.owner).selectedFriend = MenuToggleCommand.getScreen(this.owner).friendChats.size() - 1;
         if(MenuToggleCommand.getScreen(this.owner).selectedFriend < 0) {
            MenuToggleCommand.getScreen(this.owner).selectedFriend = 0;
         }
      }

      if(MenuToggleCommand.getScreen(this.owner).friendChats.size() == 0) {
         GameClient.enabled = false;
         GameClient.instance.removeScreen(MenuToggleCommand.getScreen(this.owner));
         GameClient.currentScreen = MenuToggleCommand.getScreen(this.owner).activeScreen;
      }

   }
}
