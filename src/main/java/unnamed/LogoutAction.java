package unnamed;

import main.GameCanvas;

final class LogoutAction implements Action {
   LogoutAction(MainMenuScreen owner) {
   }

   /**
    * Sends command 21 with the saved user, marks login busy, and resets cipherKey after sending.
    */
   public final void execute() {
      GameClient.getInstance().openLoginScreen();
      Packet pkt = new Packet(0, 21);
      PacketIo.writeString(LoginScreen.savedUser, pkt);
      Dispatcher.send(pkt);
      LoginScreen.busy = true;
      // LoginScreen.onUpdateFrame closes the connection 15 frames from here, once 21 has gone out.
      GameClient.currentScreen.marker = 0;
      GameCanvas.cipherKey = "";
   }
}
