/*
 * Collects the network choice, card code and serial from a CardTopUpScreen, checks them, and sends
 * a top-up request. The network label is turned into an index, the fields are checked, and the
 * user name, index, code and serial are written into a packet in that order and passed to
 * Dispatcher.send. Each failed check shows a confirm message on the screen instead of sending.
 */
package unnamed;

final class CardSubmitAction implements Action {
   CardSubmitAction(CardTopUpScreen owner) {
      this.owner = owner;
   }

   public final void execute() {
      CardTopUpScreen screen = this.owner;
      String network = screen.networkChoice.getLabel();
      String cardCode = screen.cardCodeField.getText();
      String serial = screen.serialField.getText();
      int networkIndex;
      // The label is compared with the first four entries of networkNames; a match gives its
      // index, and anything else gives 4. For example, a label equal to networkNames[2] is sent as
      // the short 2.
      if (screen.networkNames[0].equals(network)) {
         networkIndex = 0;
      } else if (screen.networkNames[1].equals(network)) {
         networkIndex = 1;
      } else if (screen.networkNames[2].equals(network)) {
         networkIndex = 2;
      } else if (screen.networkNames[3].equals(network)) {
         networkIndex = 3;
      } else {
         networkIndex = 4;
      }

      // The length check runs before the blank checks, so a code over 15 characters is rejected
      // even when other fields are empty.
      if (cardCode.length() > 15) {
         screen.showConfirm("Mã số thẻ cào không đúng");
      } else if (network != null && !network.trim().equals("") && cardCode != null && !cardCode.trim().equals("") && serial != null && !serial.trim().equals("")) {
         String user = LoginScreen.savedUser;
         // Each send replaces the screen's serverLink with a new packet sized by
         // GameConfig.maxSlots.
         screen.serverLink = new Packet(0, GameConfig.maxSlots);

         try {
            // The writes follow a fixed order: user, network index as a short, card code, then
            // serial.
            PacketIo.writeString(user, screen.serverLink);
            PacketIo.writeShort((short)networkIndex, screen.serverLink);
            PacketIo.writeString(cardCode, screen.serverLink);
            PacketIo.writeString(serial, screen.serverLink);
            Dispatcher.send(screen.serverLink);
         } catch (Exception e) {
         }

      } else {
         screen.showConfirm("Bạn chưa nhập đủ thông tin");
      }
   }

   private final CardTopUpScreen owner;
}
