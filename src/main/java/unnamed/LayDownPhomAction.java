/*
 * Sends a type 7 packet holding the selected id as a short, then shows the please-wait label,
 * turns off the single selection that ChoosePhomAction sets on seat 0, and clears leavePending.
 */
package unnamed;

final class LayDownPhomAction implements Action {
   private final TableCommandAction owner;

   LayDownPhomAction(TableCommandAction owner) {
      this.owner = owner;
   }

   public final void execute() {
      String selectedId = PagedItemMenu.selectedId;
      Packet packet = new Packet(0, 7);
      // selectedId must parse as a short, or parseShort throws before anything is sent.
      PacketIo.writeShort(Short.parseShort(selectedId), packet);
      // send only queues the packet, so the screen changes below are made before it is written
      // out.
      Dispatcher.send(packet);
      TableCommandAction.getScreen(this.owner).centerCommand.label = Labels.getPleaseWait();
      ((SlotPanel)TableCommandAction.getScreen(this.owner).seats[0]).singleSelect = false;
      PhomGameScreen.leavePending = false;
   }
}
