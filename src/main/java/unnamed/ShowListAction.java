/*
 * Action that clears GameClient's screens, adds the given CardTopUpScreen, and makes it the
 * current screen.
 */
package unnamed;

final class ShowListAction implements Action {
  private final CardTopUpScreen list;

  ShowListAction(MainMenuScreen owner, CardTopUpScreen list) {
      this.list = list;
   }

   public final void execute() {
      GameClient.getInstance().clearScreens();
      GameClient.getInstance().addScreen(this.list);
      GameClient.currentScreen = this.list;
   }
}
