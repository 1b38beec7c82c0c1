/*
 * Action that clears GameClient's screens, adds the given main menu screen, and makes it the
 * current screen.
 */
package unnamed;

final class OpenSceneAction implements Action {
  private final MainMenuScreen target;

  OpenSceneAction(MainMenuScreen target) {
      this.target = target;
   }

   public final void execute() {
      GameClient.getInstance().clearScreens();
      GameClient.getInstance().addScreen(this.target);
      GameClient.currentScreen = this.target;
   }
}
