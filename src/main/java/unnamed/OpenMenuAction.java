/*
 * Opens the login screen's menu. It toggles popupOpen and passes five labels, in the order login,
 * register, help, forgot password and exit, to setup. Each label is paired with the action at the
 * same index. getOwner lets those actions reach the LoginScreen through this object.
 */
package unnamed;

final class OpenMenuAction implements Action {
   private final LoginScreen owner;

   OpenMenuAction(LoginScreen owner) {
      this.owner = owner;
   }

   public final void execute() {
      this.owner.popupOpen = !this.owner.popupOpen;
      String[] labels;
      Action[] actions = new Action[(labels = new String[]{Labels.getLogin(), Labels.getRegister(), Labels.getHelp(), "Quên mật khẩu", Labels.getExit()}).length];
      actions[0] = new MenuLoginAction(this);
      actions[1] = new OpenRegisterAction(this);
      actions[2] = new OpenHelpAction(this);
      actions[3] = new ForgotPasswordAction(this);
      actions[4] = new ExitAction(this);
      this.owner.setup(labels, actions, this.owner.createActionCommand(Labels.getSelect()), this.owner.createBackCommand(Labels.getClose()), 0);
   }

   static LoginScreen getOwner(OpenMenuAction action) {
      return action.owner;
   }
}
