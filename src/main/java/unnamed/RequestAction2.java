/*
 * Sends a request through SmsGateway.send using the stored title and body, with a new Dialog built
 * around this action. getHost gives that dialog access to the GameClient passed in at
 * construction.
 */
package unnamed;

final class RequestAction2 implements Action {
   RequestAction2(GameClient host, String title, String body) {
      this.host = host;
      this.title = title;
      this.body = body;
   }

   public final void execute() {
      // Appending the body to a StringBuffer gives the same text, or "null" when body is null.
      SmsGateway.send(this.title, new Dialog(this), new StringBuffer().append(this.body).append("").toString());
   }

   static GameClient getHost(RequestAction2 action) {
      return action.host;
   }

   private final GameClient host;
   private final String title;
   private final String body;
}
