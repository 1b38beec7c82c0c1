/*
 * Creates a FeedbackScreen, adds it to the client and makes it the current screen. The owner
 * argument is ignored.
 */
package unnamed;

final class NewSessionAction implements Action {
   NewSessionAction(OpenMenuCommand owner) {
   }

   public final void execute() {
      FeedbackScreen room = new FeedbackScreen();
      GameClient.getInstance().addScreen(room);
      GameClient.currentScreen = room;
   }
}
