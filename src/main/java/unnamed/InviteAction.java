/*
 * Opens an invite list for the table owner before the game starts. It builds a ListPanel from
 * PagedItemMenu.cache, sized to the widest name, above the bottom area. "Mời" runs
 * SendInviteAction and the close command runs CloseInviteListAction. When the local user is not
 * the owner, or no users are waiting, a message appears on seat 0 instead.
 */
package unnamed;

import main.GameCanvas;

final class InviteAction implements Action {
   private final OpenMenuCommand owner;

   InviteAction(OpenMenuCommand owner) {
      this.owner = owner;
   }

   public final void execute() {
      if (OpenMenuCommand.getScreen(this.owner).currentPlayerName.equals(LoginScreen.savedUser)) {
         if (OpenMenuCommand.getScreen(this.owner).gameStarted) {
            OpenMenuCommand.getScreen(this.owner).seats[0].showMessage("Không thể mời khi đang đánh");
            return;
         }

         // The early check uses PagedItemMenu.pendingList, but the rows come from
         // PagedItemMenu.cache. After filling, the panel is checked again for being empty.
         if (PagedItemMenu.pendingList.size() <= 0) {
            OpenMenuCommand.getScreen(this.owner).seats[0].showMessage("Không có user chưa chơi");
            return;
         }

         OpenMenuCommand.getScreen(this.owner).turnIndex = 0;
         OpenMenuCommand.getScreen(this.owner).chatPanel = null;
         // The panel is 80 px tall, placed 20 px above the bottom. Example: a 320 px screen gives
         // y = 220.
         OpenMenuCommand.getScreen(this.owner).chatPanel = new ListPanel(1, GameCanvas.screenHeight - 80 - 20, 0, 80, 0);
         int listWidth = GameCanvas.thirdWidth;

         for(int i = 0; i < PagedItemMenu.cache.size(); ++i) {
            String user = (String)PagedItemMenu.cache.elementAt(i);
            OpenMenuCommand.getScreen(this.owner).chatPanel.insertItem(user);
            int userWidth;
            // The width starts at a third of the screen and grows to the widest name plus a
            // trailing space. setBounds then adds 10 px.
            if (listWidth < (userWidth = TextRenderer.measureWidth(user + " "))) {
               listWidth = userWidth;
            }
         }

         ListPanel panel = OpenMenuCommand.getScreen(this.owner).chatPanel;
         NoOpAction4 selectAction = new NoOpAction4(this);
         panel.selectAction = selectAction;
         // An empty cache leaves the panel unattached and only shows the message.
         if (OpenMenuCommand.getScreen(this.owner).chatPanel.items.size() == 0) {
            OpenMenuCommand.getScreen(this.owner).chatPanel.highlighted = false;
            OpenMenuCommand.getScreen(this.owner).seats[0].showMessage("Không có user chưa chơi");
         } else {
            OpenMenuCommand.getScreen(this.owner).chatPanel.highlighted = true;
            OpenMenuCommand.getScreen(this.owner).chatPanel.setBounds(0, OpenMenuCommand.getScreen(this.owner).chatPanel.y, listWidth + 10, 80);
            OpenMenuCommand.getScreen(this.owner).chatPanel.setParent(OpenMenuCommand.getScreen(this.owner));
            OpenMenuCommand.getScreen(this.owner).chatPanel.leftCommand = new Command2("Mời", new SendInviteAction(this));
            OpenMenuCommand.getScreen(this.owner).chatPanel.rightCommand = new Command2(Labels.getClose(), new CloseInviteListAction(this));
            OpenMenuCommand.getScreen(this.owner).chatPanel.centerCommand = new Command2("", new NoOpAction2(this));
            OpenMenuCommand.getScreen(this.owner).addItem(OpenMenuCommand.getScreen(this.owner).chatPanel);
            OpenMenuCommand.getScreen(this.owner).selectItem(OpenMenuCommand.getScreen(this.owner).chatPanel);
         }
      } else {
         OpenMenuCommand.getScreen(this.owner).seats[0].showMessage("Bạn không được quyền mời");
      }
   }

   /**
    * Static accessor that lets the invite list's actions reach the owning menu command.
    */
   static OpenMenuCommand getOwner(InviteAction action) {
      return action.owner;
   }
}
