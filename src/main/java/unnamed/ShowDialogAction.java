package unnamed;

final class ShowDialogAction implements Action {
  private final DialogScreen dialog;

  /**
   * owner is ignored, and only the dialog is kept.
   */
  ShowDialogAction(MenuScreen2 owner, DialogScreen dialog) {
      this.dialog = dialog;
   }

   public final void run() {
      GameClient.getInstance().clearScreens();
      GameClient.getInstance().addScreen(this.dialog);
      GameClient.currentScreen = this.dialog;
   }
}
