package unnamed;

final class ResetSelectionAction implements Action {
   private final ChallengePlayerAction screen;

   ResetSelectionAction(ChallengePlayerAction action) {
      this.screen = action;
   }

   /**
    * Removes the selected item from the player menu screen. An index of -1 leaves nothing
    * selected.
    */
   public final void perform() {
      PlayerMenuAction.getScreen(ChallengePlayerAction.getParent(this.screen)).removeItem(PlayerMenuAction.getScreen(ChallengePlayerAction.getParent(this.screen)).selectedItem);
      PlayerMenuAction.getScreen(ChallengePlayerAction.getParent(this.screen)).selectedIndex = -1;
   }
}
