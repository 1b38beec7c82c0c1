/*
 * Shows the exit prompt on the owner's screen. OK runs ConfirmExitAction and Cancel runs
 * ScreenUnlockAction. getOwner lets those actions reach the menu command.
 */
package unnamed;

final class ShowOptionsAction implements Action {
   private final OpenMenuCommand owner;

   ShowOptionsAction(OpenMenuCommand owner) {
      this.owner = owner;
   }

   public final void execute() {
      OpenMenuCommand.getScreen(this.owner).showMessage(Labels.getExitPrompt(), new Command2(Labels.getOk(), new ConfirmExitAction(this)), new Command2(Labels.getCancel(), new ScreenUnlockAction(this)), null);
   }

   static OpenMenuCommand getOwner(ShowOptionsAction action) {
      return action.owner;
   }
}
