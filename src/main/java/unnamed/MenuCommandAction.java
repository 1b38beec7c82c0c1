/*
 * Handles a ProfileScreen's centre command according to its label. Under "Đổi", a press with no
 * items showing sets up the shared inputState for selectedRow and shows it. The next press, with
 * that editor among the items, stores its text in the GameCanvas.gameData field for the row, then
 * clears and removes the editor. Under "Mua", the profile is replaced by the shop screen and
 * gameData is restored from ProfileScreen.playerSnapshot.
 */
package unnamed;

import main.GameCanvas;

final class MenuCommandAction implements Action {
   private final ProfileScreen owner;

   MenuCommandAction(ProfileScreen owner) {
      this.owner = owner;
   }

   public final void execute() {
      if(this.owner.centerCommand.label.equals("Đổi")) {
         // An empty item list means no editor is showing yet, so this press opens one.
         if(this.owner.items.size() == 0) {
            // fieldMaxLengths is indexed from row 2, so rows 2 to 8 map to indexes 0 to 6.
            this.owner.inputState.setMaxLength(this.owner.fieldMaxLengths[this.owner.selectedRow - 2]);
            // Row settings run after the generic max length, so rows 3, 6 and 7 override it with
            // 128, 255 and 10.
            switch(this.owner.selectedRow) {
            case 2:
               this.owner.inputState.setConstraints(0);
               break;
            case 3:
               this.owner.inputState.setMaxLength(128);
               this.owner.inputState.setConstraints(0);
               break;
            case 4:
               this.owner.inputState.setConstraints(0);
               break;
            case 5:
               // Row 5 gets an input template; its text is checked by ProfileScreen.isValidDate
               // when saved.
               this.owner.inputState.setTemplate("__.__.____");
               this.owner.inputState.setConstraints(99);
               break;
            case 6:
               this.owner.inputState.setMaxLength(255);
               this.owner.inputState.setConstraints(0);
               break;
            // Row 7 has no break and falls into case 8, taking the same constraints as row 8.
            case 7:
               this.owner.inputState.setMaxLength(10);
            case 8:
               this.owner.inputState.setConstraints(1);
            }

            // The editor's right command, "Đóng", runs ResetTurnAction built with this action.
            this.owner.inputState.rightCommand = new Command2("Đóng", new ResetTurnAction(this));
            this.owner.addItem(this.owner.inputState);
            this.owner.selectItem(this.owner.inputState);
         } else {
            switch(this.owner.selectedRow) {
            case 2:
               GameCanvas.gameData.message = this.owner.inputState.getText();
               break;
            case 3:
               GameCanvas.gameData.fullName = this.owner.inputState.getText();
               break;
            case 4:
               GameCanvas.gameData.gender = this.owner.inputState.getText();
               break;
            case 5:
               boolean valid;
               // Text that fails isValidDate leaves birthday unchanged and shows a confirm. The
               // editor is still cleared and removed below.
               if(valid = ProfileScreen.isValidDate(this.owner.inputState.getText())) {
                  GameCanvas.gameData.birthday = this.owner.inputState.getText();
               } else {
                  GameClient.currentScreen.showConfirm("Chua đúng định dạng ,mời nhập lại");
               }
               break;
            case 6:
               GameCanvas.gameData.address = this.owner.inputState.getText();
               break;
            case 7:
               GameCanvas.gameData.idCard = this.owner.inputState.getText();
               break;
            case 8:
               GameCanvas.gameData.phone = this.owner.inputState.getText();
            }

            // Clears and re-enables the editor before removing it; selectedIndex -1 leaves no item
            // selected.
            this.owner.inputState.clear();
            DialogBox input;
            (input = this.owner.inputState).enabled = true;
            this.owner.removeItem(this.owner.inputState);
            this.owner.selectedIndex = -1;
         }
      } else if(this.owner.centerCommand.label.equals("Mua")) {
         // The screen list is cleared before the shop is added, and the shop's parent becomes the
         // profile's previous screen.
         GameClient.instance.clearScreens();
         GameClient.getInstance().addScreen(GameClient.shopScreen);
         GameClient.currentScreen = GameClient.shopScreen;
         GameClient.shopScreen.title = "Cửa hàng";
         ShopScreen shop = GameClient.shopScreen;
         BaseScreen previousScreen = this.owner.previous;
         ShopScreen sameShop = shop;
         shop.parent = previousScreen;
         Text.sendUserCode10();
         this.owner.previous.dialogOpen = false;
         GameClient.currentScreen = GameClient.shopScreen;
         // Snapshot index i matches row i + 2 in the save switch above, from message at 0 to phone
         // at 6.
         GameCanvas.gameData.message = ProfileScreen.playerSnapshot[0];
         GameCanvas.gameData.fullName = ProfileScreen.playerSnapshot[1];
         GameCanvas.gameData.gender = ProfileScreen.playerSnapshot[2];
         GameCanvas.gameData.birthday = ProfileScreen.playerSnapshot[3];
         GameCanvas.gameData.address = ProfileScreen.playerSnapshot[4];
         GameCanvas.gameData.idCard = ProfileScreen.playerSnapshot[5];
         GameCanvas.gameData.phone = ProfileScreen.playerSnapshot[6];
      }

   }

   /**
    * Lets actions built with this instance, such as ResetTurnAction, reach the ProfileScreen.
    */
   static ProfileScreen getOwner(MenuCommandAction action) {
      return action.owner;
   }
}
