package unnamed;

final class ClearBusyAction implements Action {
   ClearBusyAction(GameClient client) {
   }

   public final void run() {
      GameClient.currentScreen.dialogOpen = false;
   }
}
