/*
 * Base for message handlers: dispatch passes a packet and its type to handleMessage, printing and
 * swallowing any Exception thrown.
 */
package unnamed;

public abstract class PacketHandler {
   protected abstract void handleMessage(Packet packet, int type);

   public final void dispatch(Packet packet) {
      int type = packet.getType();

      try {
         this.handleMessage(packet, type);
      } catch (Exception e) {
         Exception caught = e;
         e.printStackTrace();
      }
   }

   public abstract void onEnter();

   public abstract void onUpdate();

   public abstract void onExit();
}
