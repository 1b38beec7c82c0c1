/*
 * Lays out a send-message form. From the top down it places a nick label, a nick input prefilled
 * with the given nick, a content label and an empty content input, advancing a running y after
 * each. The nick input starts selected. "Gửi" runs SendMessageAction, the close command runs
 * BackAction, and GameClient.paused is set to true.
 */
package unnamed;

import main.GameCanvas;

public final class SendMessageScreen extends BaseScreen {
   DialogBox contentInput = new DialogBox("", 160, 0);
   String nick = "";
   DialogBox nickInput;

   public SendMessageScreen(String nick) {
      String[] placeholder = new String[]{""};
      this.nick = nick;
      this.nickInput = new DialogBox(nick, 50, 0);
      this.title = "Gửi tin nhắn";
      this.statusText = "Gửi tin nhắn";
      TextItem nickLabel = new TextItem("Nhập nick:", 2, 33);
      this.addItem(nickLabel);
      // Each row starts below the previous one by the font height plus 3. Example: with a 14 px
      // font the nick input sits at 35 + 17 + 3 = 55.
      int y = 35 + (FontUtil.fontHeight() + 3);
      this.nickInput.setBounds(2, y + 3, GameCanvas.screenWidth - 4, ScreenLayout.topBarHeight);
      this.addItem(this.nickInput);
      // y advances by the input's own height, so the content label stays below the nick input
      // whatever height that box reports.
      y += this.nickInput.getHeight() + 3;
      TextItem contentLabel = new TextItem("Nội dung", 2, y);
      this.addItem(contentLabel);
      y += FontUtil.fontHeight() + 3 + 3;
      this.contentInput.setBounds(2, y, GameCanvas.screenWidth - 4, ScreenLayout.topBarHeight);
      this.addItem(this.contentInput);
      this.selectItem(this.nickInput);
      this.leftCommand = new Command2("Gửi", new SendMessageAction(this));
      this.centerCommand = new Command2(Labels.getClose(), new BackAction(this));
      GameClient.paused = true;
   }
}
