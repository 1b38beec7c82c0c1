/*
 * Builds a two-field transfer form, account then amount, stacked from y = 35 with the account
 * field focused. The left key runs TransferAction; the right and centre keys both close the form.
 */
package unnamed;

import main.GameCanvas;

public final class TransferForm extends BaseScreen  {
    public DialogBox accountField = new DialogBox("", 160, 0);
    public DialogBox amountField = new DialogBox("", 160, 1);

    public TransferForm() {
	statusText = "Chuyen tien";
	title = "Chuyển win";
	addItem(new TextItem("Tài khoản nhận:", 2, 35));
	// Each field sits cellSize + 5 below its label; the next label is 40 below the field, and the
	// next field 35 below that.
	int y = 35 + (GameClient.cellSize + 5);
	accountField.setBounds(2, y, GameCanvas.screenWidth - 4, ScreenLayout.topBarHeight);
	addItem(accountField);
	selectItem(accountField);
	y += 40;
	addItem(new TextItem("Số win chuyển:", 2, y));
	y += 35;
	amountField.setBounds(2, y, GameCanvas.screenWidth - 4, ScreenLayout.topBarHeight);
	addItem(amountField);
	leftCommand = new Command2("Chuyển", new TransferAction(this));
	rightCommand = new Command2("Đóng", new CloseAction(this));
	centerCommand = new Command2("Đóng", new CloseAction(this));
    }
}
