/*
 * Shows a confirm telling the user the request was sent, on whatever screen is current.
 */
package unnamed;

final class RequestSentAction implements Action {
   public final void execute() {
      GameClient.currentScreen.showConfirm("Gửi yêu cầu thành công.");
   }
}
