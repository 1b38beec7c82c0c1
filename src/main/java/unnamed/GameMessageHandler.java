/*
 * Routes incoming packets by code to one shared static GameListener, which must be set with
 * setListener before any packet arrives or the connection closes. Entering shows a fixed confirm
 * message on the current screen.
 */
package unnamed;

public final class GameMessageHandler extends PacketHandler {
   private static GameListener listener;

   public final void onUpdate() {
   }

   public final void onEnter() {
      String eg = "Không thể kết nối., vui lòng thử lại sau";
      GameClient.currentScreen.showConfirm(eg);
   }

   public final void onExit() {
      listener.onConnectionLost();
   }

   protected final void handleMessage(Packet message, int code) {
      switch(code) {
      case 58:
         listener.onPlayerState(PacketIo.readString(message), message.getReader().readInt());
         break;
      case 109:
         String strB = PacketIo.readString(message);
         // A string equal to "f" in any letter case means refusal; any other string is followed by
         // exactly two ints, passed on with it.
         if(strB.toLowerCase().equals("f")) {
            listener.showPlayRefused();
         } else {
            int[] newMove = new int[2];

            for(int i = 0; i < 2; ++i) {
               newMove[i] = message.getReader().readInt();
            }

            listener.onCardsPlayed(strB, newMove);
         }
      }

   }

   public static void setListener(GameListener gListener) {
      listener = gListener;
   }
}
