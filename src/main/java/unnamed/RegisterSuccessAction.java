package unnamed;

final class RegisterSuccessAction implements Action {
   private final ConfirmAction owner;

   RegisterSuccessAction(ConfirmAction owner) {
      this.owner = owner;
   }

   /**
    * Shows the registration success message with only the fourth command, Ok, which runs
    * LeaveTableAction.
    */
   public final void execute() {
      GameClient.currentScreen.showMessage("Gửi tin đăng ký thành công.", null, null, new Command2("Ok", new LeaveTableAction(this)));
   }

   static ConfirmAction getOwner(RegisterSuccessAction action) {
      return action.owner;
   }
}
