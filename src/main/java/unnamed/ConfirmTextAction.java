package unnamed;

import main.GameCanvas;

final class ConfirmTextAction implements Action {
   private final BeginDialogAction owner;

   ConfirmTextAction(BeginDialogAction owner) {
      this.owner = owner;
   }

   /**
    * The owner's screen must be a ChatScreen. This appends the chosen emoticon's name to
    * the input text, and clearing pressed keys keeps the same press from acting again.
    */
   public final void execute() {
      MenuToggleCommand.getScreen(BeginDialogAction.getOwner(this.owner)).emoticonPanelOpen = false;
      Emoticons.selectedItem = MenuToggleCommand.getScreen(BeginDialogAction.getOwner(this.owner)).gridIndex;
      String itemText = Emoticons.codes[Emoticons.selectedItem];
      MenuToggleCommand.getScreen(BeginDialogAction.getOwner(this.owner)).chatInput.setText(MenuToggleCommand.getScreen(BeginDialogAction.getOwner(this.owner)).chatInput.getText() + itemText);
      MenuToggleCommand.getScreen(BeginDialogAction.getOwner(this.owner)).chatInput.refresh();
      GameCanvas.clearKeyPressed();
   }
}
