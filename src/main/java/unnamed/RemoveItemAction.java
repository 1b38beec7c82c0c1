package unnamed;

final class RemoveItemAction implements Action {
   private final ListScreen owner;

   RemoveItemAction(ListScreen owner) {
      this.owner = owner;
   }

   public final void execute() {
      // rows and rowNames are parallel, so both drop the same index.
      ListScreen.getScreen(this.owner).rows.removeElementAt(ListScreen.getScreen(this.owner).selectedRow);
      ListScreen.getScreen(this.owner).rowNames.removeElementAt(ListScreen.getScreen(this.owner).selectedRow);
      // The selection moves to the new last row, or to 0 when the list is empty.
      if(ListScreen.getScreen(this.owner).selectedRow >= ListScreen.getScreen(this.owner).rows.size()) {
         ListScreen.getScreen(this.owner).selectedRow = ListScreen.getScreen(this.owner).rows.size() - 1;
         if(ListScreen.getScreen(this.owner).selectedRow < 0) {
            ListScreen.getScreen(this.owner).selectedRow = 0;
         }
      }

      // An empty list closes the screen and returns to its parent.
      if(ListScreen.getScreen(this.owner).rows.size() == 0) {
         GameClient.flagA = false;
         GameClient.instance.removeScreen(ListScreen.getScreen(this.owner));
         GameClient.currentScreen = ListScreen.getScreen(this.owner).parentScreen;
      }

   }
}
