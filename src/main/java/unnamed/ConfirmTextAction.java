package unnamed;

import main.GameCanvas;

final class ConfirmTextAction implements Action {
   private final BeginDialogAction owner;

   ConfirmTextAction(BeginDialogAction owner) {
      this.owner = owner;
   }

   /**
    * The owner's screen must be a FriendListScreen2. This appends the chosen emoticon's name to
    * the input text, and clearing pressed keys keeps the same press from acting again.
    */
   public final void execute() {
      ((FriendListScreen2)ListScreen.getScreen(BeginDialogAction.getOwner(this.owner))).inputEnabled = false;
      ItemData.selectedItem = ListScreen.getScreen(BeginDialogAction.getOwner(this.owner)).gridIndex;
      String itemText = ItemData.itemNames[ItemData.selectedItem];
      ListScreen.getScreen(BeginDialogAction.getOwner(this.owner)).inputField.setText(ListScreen.getScreen(BeginDialogAction.getOwner(this.owner)).inputField.getText() + itemText);
      ListScreen.getScreen(BeginDialogAction.getOwner(this.owner)).inputField.refresh();
      GameCanvas.clearKeyPressed();
   }
}
