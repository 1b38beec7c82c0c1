/*
 * Sends queued packets on its own thread. enqueue appends to a Vector, and run, while
 * Dispatcher.isRunning, takes packets oldest first and writes each as a 4-byte length, one type
 * byte and the body, then flushes. Packets with an empty body are dropped without writing. The
 * connection is closed after the loop only if Dispatcher.closing is set.
 */
package unnamed;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

final class PacketQueue implements Runnable {
   private final Vector sendQueue = new Vector();

   public PacketQueue() {
   }

   public final void enqueue(Packet packet) {
      this.sendQueue.addElement(packet);
   }

   public final void run() {
      while(Dispatcher.isRunning()) {
         try {
            while(this.sendQueue.size() > 0) {
               long startTime = System.currentTimeMillis();
               Packet packet = (Packet)this.sendQueue.elementAt(0);
               this.sendQueue.removeElementAt(0);
               byte[] body = packet.getReader().toArray();
               int type = packet.getType();
               if(body.length > 0) {
                  int length = body.length;
                  DataOutputStream stream = Dispatcher.getOutputStream();
                  int remaining = length;
                  byte[] header = new byte[4];

                  // 4-byte big-endian length prefix
                  for(int i = 3; i >= 0; --i) {
                     // Lowest byte goes last, so a 300-byte body gives the header 0, 0, 1, 44. The
                     // length counts the body only, not the type byte.
                     header[i] = (byte)remaining;
                     remaining >>= 8;
                  }

                  stream.write(header, 0, 4);
                  Dispatcher.getOutputStream().writeByte(type);
                  Dispatcher.getOutputStream().write(body, 0, length);
                  Dispatcher.getOutputStream().flush();
               }

               long delay;
               // Pads each send to at least 100 ms: a write taking 30 ms is followed by a 70 ms
               // sleep.
               if((delay = 100L - (System.currentTimeMillis() - startTime)) > 0L) {
                  Thread.sleep(delay);
               }
            }

            Thread.sleep(50L);
         } catch (IOException e) {
            IOException ioError = e;
            e.printStackTrace();
            System.out.println("Dong ket noi trong send thread");
            Dispatcher.close();
         } catch (Exception e) {
            System.out.println((new StringBuffer()).append("DONG KET NOI SEND ").append(e.toString()).toString());
         }
      }

      if(Dispatcher.closing) {
         try {
            if(Dispatcher.getConnection() != null) {
               Dispatcher.getConnection().close();
            }
         } catch (IOException e) {
            e.printStackTrace();
         }

         System.out.println("DONG KET NOI SEND");
      }

   }
}
