package unnamed;

final class RefreshAction2 implements Action {
   RefreshAction2(HelpScreen screen) {
   }

   /**
    * Ignores the screen it was built with and returns to the login screen.
    */
   public final void execute() {
      GameClient.getInstance().openLoginScreen();
   }
}
