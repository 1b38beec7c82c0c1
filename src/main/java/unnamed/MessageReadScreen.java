package unnamed;

import javax.microedition.lcdui.Graphics;

public final class MessageReadScreen extends BaseScreen {
   String[] lines;
   int messageIndex = -1;

   public MessageReadScreen() {
      this.title = "Đọc tin";
      this.statusText = "Đọc tin";
      this.rightCommand = new Command2(Labels.getClose(), new CloseMessageAction(this));
      this.centerCommand = new Command2("Trả lời", new RoomJoinAction(this));
      this.leftCommand = new Command2("Xóa", new DeleteMessageAction(this));
   }

   /**
    * Called after the screen is removed on "Xóa". The mailbox row goes when the 53 reply comes
    * back (GameClient.handleDeleteMessage), so nothing is left to do here.
    */
   final void finish() {
   }

   /**
    * Lines are drawn at x 2, 20 px apart from y 35. lines must be assigned before the first paint.
    */
   protected final void paintContent(Graphics g) {
      for(int line = 0; line < this.lines.length; ++line) {
         TextRenderer.drawString(g, this.lines[line], 2, 35 + line * 20, 0);
      }

   }
}
