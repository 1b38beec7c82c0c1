package unnamed;

final class SetStatusActiveAction implements Action {
   private final StateTransitionAction owner;

   SetStatusActiveAction(StateTransitionAction owner) {
      this.owner = owner;
   }

   public final void execute() {
      ((SlotPanel)StateTransitionAction.getScreen(this.owner).panels[0]).singleSelect = true;
      ((PhomGameScreen)StateTransitionAction.getScreen(this.owner)).statusButton.label = "Hạ";
      PhomGameScreen.leavePending = false;
   }
}
