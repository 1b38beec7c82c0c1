/*
 * Opens a kick list for the table owner. The list appears only when the local user owns the table,
 * the game has not started and more than one seat is filled. It lists the other seated names in a
 * ListPanel above the bottom bar, attaches selection and soft-key actions, then adds and selects
 * the panel. Otherwise a reason is shown on seat 0's message box.
 */
package unnamed;

import main.GameCanvas;

final class ChallengePlayerAction implements Action {
   private final OpenMenuCommand owner;

   ChallengePlayerAction(OpenMenuCommand owner) {
      this.owner = owner;
   }

   public final void execute() {
      // The owner is identified by comparing currentPlayerName with the logged-in user.
      if (OpenMenuCommand.getScreen(this.owner).currentPlayerName.equals(LoginScreen.savedUser)) {
         if (OpenMenuCommand.getScreen(this.owner).gameStarted) {
            OpenMenuCommand.getScreen(this.owner).seats[0].showMessage("Không thể đuổi khi đang đánh");
            return;
         }

         // countSeats must exceed 1 because the owner's own seat is counted. With only the owner
         // seated, the "no one playing" message is shown.
         if (OpenMenuCommand.getScreen(this.owner).countSeats() > 1) {
            OpenMenuCommand.getScreen(this.owner).turnIndex = 3;
            OpenMenuCommand.getScreen(this.owner).chatPanel = null;
            // The panel is 80 px tall and sits on top of the bottom bar. Example: a 320 px screen
            // with a 20 px bar gives y = 220.
            OpenMenuCommand.getScreen(this.owner).chatPanel = new ListPanel(1, GameCanvas.screenHeight - 80 - ScreenLayout.topBarHeight, 0, 80, 0);
            // Unlike the invite list, the width stays at a third of the screen and is not widened
            // for long names.
            int listWidth = GameCanvas.thirdWidth;
            int i = 0;

            // List every other seated player so the owner can pick one to kick.
            while(true) {
               // The exit point of the loop: after every seat is scanned, the panel gets its
               // commands and becomes the selected item.
               if (i >= OpenMenuCommand.getScreen(this.owner).seats.length) {
                  ListPanel panel = OpenMenuCommand.getScreen(this.owner).chatPanel;
                  RequestItemAction selectAction = new RequestItemAction(this);
                  panel.selectAction = selectAction;
                  OpenMenuCommand.getScreen(this.owner).chatPanel.highlighted = true;
                  OpenMenuCommand.getScreen(this.owner).chatPanel.setBounds(0, OpenMenuCommand.getScreen(this.owner).chatPanel.y, listWidth + 10, 80);
                  OpenMenuCommand.getScreen(this.owner).chatPanel.setParent(OpenMenuCommand.getScreen(this.owner));
                  OpenMenuCommand.getScreen(this.owner).chatPanel.leftCommand = new Command2("", new ClearSelectionAction(this));
                  OpenMenuCommand.getScreen(this.owner).chatPanel.rightCommand = new Command2(Labels.getClose(), new ResetSelectionAction(this));
                  OpenMenuCommand.getScreen(this.owner).chatPanel.centerCommand = new Command2("", new KickCenterAction(this));
                  OpenMenuCommand.getScreen(this.owner).addItem(OpenMenuCommand.getScreen(this.owner).chatPanel);
                  OpenMenuCommand.getScreen(this.owner).selectItem(OpenMenuCommand.getScreen(this.owner).chatPanel);
                  return;
               }

               // The owner's own name is skipped, so only other players can be picked.
               if (OpenMenuCommand.getScreen(this.owner).seats[i] != null && !OpenMenuCommand.getScreen(this.owner).seats[i].name.equals(OpenMenuCommand.getScreen(this.owner).currentPlayerName)) {
                  OpenMenuCommand.getScreen(this.owner).chatPanel.insertItem(OpenMenuCommand.getScreen(this.owner).seats[i].name);
               }

               ++i;
            }
         }

         OpenMenuCommand.getScreen(this.owner).seats[0].showMessage("Chưa có ai chơi với bạn");
         return;
      }

      OpenMenuCommand.getScreen(this.owner).seats[0].showMessage("Bạn không có quyền đuổi");
   }

   /**
    * Static accessor that lets the row and soft-key actions built above reach the owning menu
    * command.
    */
   static OpenMenuCommand getOwner(ChallengePlayerAction action) {
      return action.owner;
   }
}
