/*
 * Puts the table screen into a choose state: seat 0's slot panel is set to single selection, the
 * centre command label becomes "Hạ", and PhomGameScreen.leavePending is cleared.
 */
package unnamed;

final class ChoosePhomAction implements Action {
   private final TableCommandAction owner;

   ChoosePhomAction(TableCommandAction owner) {
      this.owner = owner;
   }

   public final void execute() {
      ((SlotPanel)TableCommandAction.getScreen(this.owner).seats[0]).singleSelect = true;
      TableCommandAction.getScreen(this.owner).centerCommand.label = "Hạ";
      PhomGameScreen.leavePending = false;
   }
}
