package unnamed;

final class NewSessionAction implements Action {
   NewSessionAction(OpenMenuCommand owner) {
   }

   /**
    * Each call builds a fresh Room and makes it the current screen.
    */
   public final void perform() {
      Room room = new Room();
      GameClient.getInstance().setRoom(room);
      GameClient.currentScreen = room;
   }
}
