/*
 * Builds an add-friend screen with a centered label and a name input prefilled with the given
 * name, and selects that input. "Kết bạn" runs AddFriendAction and the close command runs
 * CloseAction. The constructor sets GameClient.paused to true.
 */
package unnamed;

import main.GameCanvas;

public final class AddFriendScreen extends BaseScreen {
   DialogBox nameInput;

   public AddFriendScreen(String name) {
      String[] placeholder = new String[]{""};
      this.title = "Kết bạn";
      this.statusText = "Kết bạn";
      int labelX = (GameCanvas.screenWidth - TextRenderer.measureWidth("Nhập tên bạn")) / 2;
      // The input is two thirds of the screen wide and centered. For example, a 240 px screen
      // gives 480 / 3 = 160 px, placed at x = (240 - 160) / 2 = 40.
      int inputWidth = (GameCanvas.screenWidth << 1) / 3;
      this.nameInput = new DialogBox(name, 15, 0);
      TextItem label = new TextItem("Nhập tên bạn", labelX, 35);
      this.addItem(label);
      this.nameInput.setBounds((GameCanvas.screenWidth - inputWidth) / 2, FontUtil.fontHeight() + 3 + 30 + 8, inputWidth, ScreenLayout.topBarHeight);
      this.addItem(this.nameInput);
      this.selectItem(this.nameInput);
      this.leftCommand = new Command2("Kết bạn", new AddFriendAction(this));
      this.centerCommand = new Command2(Labels.getClose(), new CloseAction(this));
      GameClient.paused = true;
   }
}
