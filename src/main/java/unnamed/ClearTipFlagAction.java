/*
 * Action that clears the given screen's emoticonPanelOpen flag and the global GameClient.paused
 * flag.
 */
package unnamed;

final class ClearTipFlagAction implements Action {
  private final BaseScreen screen;

  ClearTipFlagAction(BaseScreen screen) {
      this.screen = screen;
   }

   public final void execute() {
      this.screen.emoticonPanelOpen = false;
      GameClient.paused = false;
   }
}
