/*
 * Checks the nickname and content typed on the message screen and shows a prompt for whichever is
 * empty first. Otherwise it sends both, with the logged-in user name, in a command 52 packet and
 * closes the screen.
 */
package unnamed;

final class SendMessageAction implements Action {
   private final SendMessageScreen owner;

   SendMessageAction(SendMessageScreen screen) {
      this.owner = screen;
   }

   public final void execute() {
      SendMessageScreen screen = this.owner;
      // The nick is stored on the screen before it is checked, so the screen keeps even an empty
      // value.
      screen.nick = screen.nickInput.getText();
      if(screen.nick.equals("")) {
         screen.showConfirm("Chưa nhập nick");
      } else {
         String content = screen.contentInput.getText();
         if(content.equals("")) {
            screen.showConfirm("Chưa nhập nội dung");
         } else {
            screen.showWaiting();
            String user = LoginScreen.savedUser;
            String nick = screen.nick;
            String message = content;
            String username = user;
            String nickname = nick;
            String text = message;
            // The field order is sender, recipient nick, then the text.
            Packet packet = new Packet(0, 52);
            PacketIo.writeString(username, packet);
            PacketIo.writeString(nickname, packet);
            PacketIo.writeString(text, packet);
            Dispatcher.send(packet);
            GameClient.getInstance().removeScreen(screen);
            GameClient.paused = false;
         }
      }
   }
}
