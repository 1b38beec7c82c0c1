/*
 * Sends the chat panel's selected item as a string in a Packet(0, 41), then removes the chat panel
 * from the screen.
 */
package unnamed;

final class RequestItemAction implements Action {
   private final ChallengePlayerAction screen;

   RequestItemAction(ChallengePlayerAction action) {
      this.screen = action;
   }

   public final void execute() {
      String name = OpenMenuCommand.getScreen(ChallengePlayerAction.getOwner(this.screen)).chatPanel.getItem(OpenMenuCommand.getScreen(ChallengePlayerAction.getOwner(this.screen)).chatPanel.selectedIndex);
      Packet packet = new Packet(0, 41);
      PacketIo.writeString(name, packet);
      Dispatcher.send(packet);
      // Removal comes last because the name is read from this panel.
      OpenMenuCommand.getScreen(ChallengePlayerAction.getOwner(this.screen)).removeItem(OpenMenuCommand.getScreen(ChallengePlayerAction.getOwner(this.screen)).chatPanel);
   }
}
