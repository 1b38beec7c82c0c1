/*
 * Clears GameClient.enabled, removes the owner's screen from GameClient and makes that screen's
 * activeScreen current again.
 */
package unnamed;

final class ReturnToPreviousAction implements Action {
   private final MenuToggleCommand owner;

   ReturnToPreviousAction(MenuToggleCommand owner) {
      this.owner = owner;
   }

   public final void execute() {
      GameClient.enabled = false;
      GameClient.instance.removeScreen(MenuToggleCommand.getScreen(this.owner));
      GameClient.currentScreen = MenuToggleCommand.getScreen(this.owner).activeScreen;
   }
}
