/*
 * Runs each SMS task on its own new thread. sendSms creates the shared instance on first use and
 * runs an SmsSender with the number, text and callback action. Each incoming-message notification
 * runs a MessageReceiver on the connection.
 */
package unnamed;

import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;

public final class SmsListener implements MessageListener {
   private static SmsListener instance;
   private Sms logger;
   private static SmsSender sender;
   private static MessageReceiver receiver;

   protected SmsListener() {
      this.logger = SmsGateway.getInstance();
   }

   public final void notifyIncomingMessage(MessageConnection connection) {
      MessageReceiver receiver = new MessageReceiver(this.logger, connection);
      // The static fields keep only the latest sender and receiver; earlier threads keep running
      // unaffected.
      SmsListener.receiver = receiver;
      Thread thread;
      (thread = new Thread(receiver)).start();
   }

   public static void sendSms(String number, String message, Action action) {
      if(instance == null) {
         instance = new SmsListener();
      }

      SmsListener listener = instance;
      SmsSender sender = new SmsSender(number, message, action);
      SmsListener.sender = sender;
      Thread thread;
      (thread = new Thread(sender)).start();
   }
}
