package unnamed;

final class BackAction implements Action {
   private final SendMessageScreen target;

   BackAction(SendMessageScreen screen) {
      this.target = screen;
   }

   /**
    * Closes the screen and resumes the paused client.
    */
   public final void perform() {
      GameClient.getInstance().removeScreen(this.target);
      GameClient.paused = false;
   }
}
