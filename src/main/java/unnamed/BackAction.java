/*
 * Removes the screen it was built for and clears GameClient.paused. Exactly one of the two targets
 * is non-null, and list is checked first.
 */
package unnamed;

final class BackAction implements Action {
   private final SendMessageScreen target;

   private final FriendListScreen list;

   BackAction(SendMessageScreen screen) {
      this.target = screen;
      this.list = null;
   }

   /**
    * The friend list's close: it first closes an open detail overlay.
    */
   BackAction(FriendListScreen list) {
      this.target = null;
      this.list = list;
   }

   public final void execute() {
      if (this.list != null) {
         if (this.list.expanded) {
            this.list.expanded = false;
            // Returning here keeps the list open, so a second back press is needed to remove it.
            return;
         }
         GameClient.getInstance().removeScreen(this.list);
         GameClient.paused = false;
         return;
      }
      GameClient.getInstance().removeScreen(this.target);
      GameClient.paused = false;
   }
}
