package unnamed;

final class SendRequestAction2 implements Action {
   private final StateTransitionAction owner;

   SendRequestAction2(StateTransitionAction owner) {
      this.owner = owner;
   }

   public final void execute() {
      String selectedId = PagedItemMenu.selectedId;
      Packet packet = new Packet(0, 7);
      // selectedId must parse as a short, or parseShort throws before anything is sent.
      PacketWriter.writeShort(Short.parseShort(selectedId), packet);
      Dispatcher.send(packet);
      ((PhomGameScreen)StateTransitionAction.getScreen(this.owner)).statusButton.label = Labels.getPleaseWait();
      ((SlotPanel)StateTransitionAction.getScreen(this.owner).panels[0]).singleSelect = false;
      PhomGameScreen.leavePending = false;
   }
}
