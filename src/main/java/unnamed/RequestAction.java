/*
 * Sends the stored content to the stored target through SmsGateway.send, with a MessageSentAction
 * built around this action as the callback.
 */
package unnamed;

final class RequestAction implements Action {
   private final String target;
   private final String content;

   RequestAction(GameClient client, String target, String content) {
	   this.target = target;
	   this.content = content;
   }

   public final void execute() {
	   SmsGateway.send(this.target, new MessageSentAction(this), this.content);
   }
}
