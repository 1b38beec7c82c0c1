/*
 * Sends the stored content to the stored target through SmsGateway.send, passing a
 * RegisterSuccessAction built around this action as the callback; the static getGame returns the
 * client this action holds.
 */
package unnamed;

final class ConfirmAction implements Action {
   private final String target;
   private final String content;
   private final GameClient client;

   ConfirmAction(GameClient client, String target, String content) {
	   this.client = client;
	   this.target = target;
	   this.content = content;
   }

   public final void execute() {
	   SmsGateway.send(this.target, new RegisterSuccessAction(this), this.content + "");
   }

   static GameClient getGame(ConfirmAction action) {
	return action.client;
   }
}
