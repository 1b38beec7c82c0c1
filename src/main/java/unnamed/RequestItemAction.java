package unnamed;

final class RequestItemAction implements Action {
   private final ChallengePlayerAction screen;

   RequestItemAction(ChallengePlayerAction action) {
      this.screen = action;
   }

   /**
    * The highlighted entry's name is read before the item is removed, since removal would lose it.
    * It is then sent as packet 41.
    */
   public final void perform() {
      String name = PlayerMenuAction.getScreen(ChallengePlayerAction.getParent(this.screen)).selectedItem.getItemAt(PlayerMenuAction.getScreen(ChallengePlayerAction.getParent(this.screen)).selectedItem.selectedIndex);
      Packet packet = new Packet(0, 41);
      PacketIo.writeString(name, packet);
      Dispatcher.send(packet);
      PlayerMenuAction.getScreen(ChallengePlayerAction.getParent(this.screen)).removeItem(PlayerMenuAction.getScreen(ChallengePlayerAction.getParent(this.screen)).selectedItem);
   }
}
