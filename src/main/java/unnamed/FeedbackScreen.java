/*
 * Builds a feedback screen with a text label above a DialogBox input that takes focus, plus a send
 * command and a close command. The client stays paused while it is open.
 */
package unnamed;

import main.GameCanvas;

public final class FeedbackScreen extends BaseScreen {
    DialogBox chatForm;

    public FeedbackScreen() {
        title = "G\u00f3p \u00fd";
        statusText = "G\u00f3p \u00fd";
        int itemWidth = GameCanvas.screenWidth / 6;
        int formWidth = (GameCanvas.screenWidth << 1) / 3;
        // Screens narrower than 176 pixels get a fixed left offset of 5 and a form 10 pixels
        // narrower than the screen; otherwise width 240 gives offset 40 and form width 160.
        if (GameCanvas.screenWidth < 176) {
            itemWidth = 5;
            formWidth = GameCanvas.screenWidth - 10;
        }
        this.chatForm = new DialogBox("", 300, 0);
        TextItem inputItem = new TextItem("Nh\u1eadp n\u1ed9i dung", itemWidth, 35);
        addItem(inputItem);
        DialogBox form = this.chatForm;
        TextItem inputRef = inputItem;
        // The form is placed font height plus 41 pixels down, below the label.
        form.setBounds(itemWidth, FontUtil.fontHeight() + 3 + 30 + 8, formWidth, ScreenLayout.topBarHeight);
        addItem(this.chatForm);
        selectItem(this.chatForm);
        leftCommand = new Command2("G\u1eedi", new ComposeSendAction(this));
        centerCommand = new Command2(Labels.getClose(), new DismissCommand(this));
        GameClient.paused = true;
    }
}
