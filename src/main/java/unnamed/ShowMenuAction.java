package unnamed;

final class ShowMenuAction implements Action {
   private final MainMenuCommand owner;

   ShowMenuAction(MainMenuCommand owner) {
      this.owner = owner;
   }

   /**
    * Exit prompt where Ok runs ExitTableAction and Cancel runs CancelLeaveTableAction. The fourth command
    * slot is left null.
    */
   public final void execute() {
      MainMenuCommand.getScreen(this.owner).showMessage(Labels.getExitPrompt(), new Command2(Labels.getOk(), new ExitTableAction(this)), new Command2(Labels.getCancel(), new CancelLeaveTableAction(this)), null);
   }

   static MainMenuCommand getOwner(ShowMenuAction action) {
      return action.owner;
   }
}
