package unnamed;

final class RequestSentAction implements Action {
   public final void run() {
      GameClient.currentScreen.showConfirm("Gửi yêu cầu thành công.");
   }
}
