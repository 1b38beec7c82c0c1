/*
 * Sets popupOpen on the paged menu and fills its popup with seven entries through setup. Each
 * action is built with this command and reaches the menu through getPanel.
 */
package unnamed;

final class OpenMainMenuCommand implements Action
{
   private final PagedItemMenu panel;

   OpenMainMenuCommand(PagedItemMenu menu)
   {
      this.panel = menu;
   }

   public final void execute()
   {
      // Built before the list and passed only to the second entry's action.
      Command2 command = new Command2(Labels.getClose(), new ReloadAction(this));
      panel.popupOpen = true;

      // Labels and actions are matched by index, and the actions array is sized from labels.
      String[] labels = new String[]{"Cập nhật", "Nạp win", "Cá nhân", "Cửa hàng",  "Vào xem", "Góp ý", "Chuyển win"};
      Action[] actions = new Action[labels.length];

      actions[0] = new RefreshAction(this);
      actions[1] = new OpenDialogAction(this, command);
      actions[2] = new OpenProfileFromTablesAction(this);
      actions[3] = new ShopAction(this);
      actions[4] = new WaitingAction(this);
      actions[5] = new NewTableAction(this);
      actions[6] = new SyncAction(this);

      panel.setup(labels, actions, panel.createActionCommand(Labels.getSelect()), panel.createBackCommand(Labels.getClose()), 0);
   }

   static PagedItemMenu getPanel(OpenMainMenuCommand command)
   {
      return command.panel;
   }
}
