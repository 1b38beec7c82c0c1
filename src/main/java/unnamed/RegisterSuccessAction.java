package unnamed;

final class RegisterSuccessAction implements Action {
   private final ConfirmAction owner;

   RegisterSuccessAction(ConfirmAction owner) {
      this.owner = owner;
   }

   /**
    * Shows the password-recovery success message with only the fourth command, Ok, which runs
    * LeaveTableAction.
    */
   public final void execute() {
      GameClient.currentScreen.showMessage("Gửi tin lấy lại mật khẩu thành công.", null, null, new Command2("Ok", new LeaveTableAction(this)));
   }

   static ConfirmAction getOwner(RegisterSuccessAction action) {
      return action.owner;
   }
}
