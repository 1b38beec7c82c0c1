/*
 * Singleton packet handler that turns two server commands into calls on one static GameListener,
 * and reports connection events. setListener has to be called before onExit or a handled packet,
 * since messageListener is only assigned there.
 */
package unnamed;

public final class ServerMessageHandler extends PacketHandler {
  private static GameListener messageListener;
  private static ServerMessageHandler instance;

  public final void onEnter() {
      GameClient.currentScreen.showConfirm("Không thể kết nối., vui lòng thử lại sau");
   }

   public final void onExit() {
      messageListener.onConnectionLost();
   }

   public final void onUpdate() {
   }

   protected final void handleMessage(Packet packet, int command) {
      int[] y = new int[]{-1};
      switch(command) {
      case 4:
         // Command 4: the string "f" in any case means a refusal; otherwise a byte array follows,
         // and each byte is widened to an int with its sign (-128..127).
         String s = PacketIo.readString(packet);
         if(s.toLowerCase().equals("f")) {
            messageListener.showPlayRefused();
         } else {
            byte[] bytes = PacketIo.readBytes(packet);
            int[] values = new int[bytes.length];

            for(int i = 0; i < values.length; ++i) {
               values[i] = bytes[i];
            }

            messageListener.onCardsPlayed(s, values);
         }
         break;
      // Command 58 passes a string and an int; other commands are ignored.
      case 58:
         messageListener.onPlayerState(PacketIo.readString(packet), packet.getReader().readInt());
      }

   }

   public static ServerMessageHandler getInstance() {
      if(instance == null) {
         instance = new ServerMessageHandler();
      }

      return instance;
   }

   public static void setListener(GameListener listener) {
      messageListener = listener;
   }
}
