/*
 * Action that clears GameClient's screens, adds the given WinRechargeScreen, and makes it the
 * current screen.
 */
package unnamed;

final class ShowDialogAction implements Action {
  private final WinRechargeScreen dialog;

  ShowDialogAction(MainMenuScreen owner, WinRechargeScreen dialog) {
      this.dialog = dialog;
   }

   public final void execute() {
      GameClient.getInstance().clearScreens();
      GameClient.getInstance().addScreen(this.dialog);
      GameClient.currentScreen = this.dialog;
   }
}
