/*
 * Builds a scratch-card top-up form: a network choice line, a card-code field and a serial field
 * stacked top to bottom, with a "Chọn" left command and a "Gửi" centre command. A running y offset
 * n places each item, so every position depends on the heights of the items above it. onOpen then
 * sets the vertical scroll limit from the last added item and resets the scroll position.
 */
package unnamed;

import main.GameCanvas;

public final class CardTopUpScreen extends BaseScreen {

	private String		pendingMessage	= "";
	DialogBox			cardCodeField	= new DialogBox("", 17, 1);
	DialogBox			serialField	= new DialogBox("", 20, 0);
	String[]			networkNames	= { "MobiPhone", "VinaPhone", "Viettel", "VTC", "FPT", "Đóng hết" };
	TextItem			networkChoice;
	Packet				serverLink;

	public CardTopUpScreen() {
		final TextItem networkLabel = new TextItem("Chọn Loại Mạng :  ", 2, 36);
		this.addItem(networkLabel);
		// Starts on networkNames[2]; the network option actions replace this label through
		// setLabel.
		this.addItem(this.networkChoice = new TextItem(this.networkNames[2], 5 + networkLabel.getWidth(), 36));
		final TextItem networkChoiceLabel = this.networkChoice;
		// First row below the network line: 30 plus one font line, 3 px gap and 12 px spacing;
		// with a 12 px font, 30 + 27 = 57.
		int n = 30 + (FontUtil.fontHeight() + 3 + 12);
		final TextItem cardCodeLabel = new TextItem("Nhập mã số thẻ", 2, n);
		this.addItem(cardCodeLabel);
		final TextItem cardCodeLabelAlias = cardCodeLabel;
		// Each step adds the height of what was just placed plus spacing, so resizing one item
		// shifts everything below it.
		n += FontUtil.fontHeight() + 3;
		this.cardCodeField.setBounds(2, n + 3, GameCanvas.screenWidth - 4, ScreenLayout.topBarHeight);
		this.addItem(this.cardCodeField);
		n += this.cardCodeField.getHeight() + 12;
		final TextItem serialLabel = new TextItem("Serial Number", 2, n);
		this.addItem(serialLabel);
		final TextItem serialLabelAlias = serialLabel;
		n += FontUtil.fontHeight() + 3 + 3;
		this.serialField.setBounds(2, n, GameCanvas.screenWidth - 4, ScreenLayout.topBarHeight);
		this.addItem(this.serialField);
		super.title = "Nạp thẻ cào";
		super.statusText = "Nạp thẻ cào";
		this.selectItem(this.cardCodeField);
		GameClient.paused = true;
		super.leftCommand = new Command2("Chọn", new MainMenuAction2(this));
		super.centerCommand = new Command2("Gửi", new CardSubmitAction(this));
		GameClient.paused = true;
		// onOpen must come after every addItem call, since it reads the last item's y.
		this.onOpen();
	}

	public final void onOpen() {
		// Uses the y of the last added item, serialField. Clamped to 0 when the form fits.
		super.maxY = ((MenuItem) this.items.elementAt(this.items.size() - 1)).y - GameCanvas.screenHeight + (ScreenLayout.rowHeight << 1) + 5;
		if (super.maxY < 0) {
			super.maxY = 0;
		}
		// posY and targetY both return to 0, so the form opens at its top.
		super.targetY = (super.posY = 0);
	}
}
