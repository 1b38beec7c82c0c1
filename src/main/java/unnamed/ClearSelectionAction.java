/*
 * Removes the chat panel from the screen reached through the owning action's owner, then sets that
 * screen's selectedIndex to -1 so no entry stays selected.
 */
package unnamed;

final class ClearSelectionAction implements Action {
   private final ChallengePlayerAction screen;

   ClearSelectionAction(ChallengePlayerAction action) {
      this.screen = action;
   }

   public final void execute() {
      OpenMenuCommand.getScreen(ChallengePlayerAction.getOwner(this.screen)).removeItem(OpenMenuCommand.getScreen(ChallengePlayerAction.getOwner(this.screen)).chatPanel);
      OpenMenuCommand.getScreen(ChallengePlayerAction.getOwner(this.screen)).selectedIndex = -1;
   }
}
