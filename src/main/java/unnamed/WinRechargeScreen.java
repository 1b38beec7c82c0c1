/*
 * Lists recharge options and sends an SMS for the chosen one. The selection moves by key or tap,
 * and key 16 or a tap on the selected row calls confirmRecharge. That sets SmsGateway.port from
 * rechargePins at the same index and sends smsPrefix plus the saved user name, with
 * SendSuccessCommand as the callback.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public final class WinRechargeScreen extends BaseScreen {
    /**
     * Each option uses the entry at the same index in rechargePins, so the two arrays must stay
     * the same length.
     */
    public static String[] rechargeOptions = {"15k=50w", "10k=25w", "5k=10w"};
    public static String[] rechargePins = {"1234", "1234", "1234"};
    /**
     * Selected row, from 0 to rechargeOptions.length - 1.
     */
    private int selectedIndex9;
    /**
     * y of the first row; rows are 30 pixels apart.
     */
    private int listTop;

    public WinRechargeScreen() {
        GameClient.paused = true;
        statusText = "N\u1ea1p win";
        title = "N\u1ea1p ti\u1ec1n";
        listTop = 40;
        WinRechargeScreen self = this;
        leftCommand = new Command2("N\u1ea1p", new OwnerRunAltAction(self));
        self.centerCommand = new Command2("", new OwnerRunAction(self));
        self.rightCommand = new Command2(Labels.getClose(), new OwnerCloseAction(self));
    }

    protected final void paintContent(Graphics graphics) {
        // Tiles bubbleImage every 10 pixels across the top; width / 10 + 1 tiles also cover a
        // width that isn't a multiple of 10, so 176 gives 18 tiles reaching 180.
        for (int i = 0; i < GameCanvas.screenWidth / 10 + 1; i++) {
            graphics.drawImage(bubbleImage, i * 10, 0, 20);
        }
        graphics.drawImage(bubbleImage, 0, 0, 20);
        // Anchor 24 is TOP|RIGHT, so this copy ends at the right screen edge.
        graphics.drawImage(bubbleImage, GameCanvas.screenWidth, 0, 24);
        TextPainter.drawText(graphics, "N\u1ea1p win", GameCanvas.halfWidth - TextRenderer.measure("N\u1ea1p win") / 2, posY + 15, Colors.titleText, Colors.titleShadow, 2);
        Graphics graphics1 = graphics;
        WinRechargeScreen self = this;
        for (int i = 0; i < rechargeOptions.length; i++) {
            if (self.selectedIndex9 == i) {
                graphics1.setColor(15143);
                // The highlight starts 2 pixels above the row's text and is 20 high, with a border
                // and a line along its top.
                graphics1.fillRect(-1, self.listTop + i * 30 - 2, GameCanvas.screenWidth + 1, 20);
                graphics1.setColor(3114888);
                graphics1.drawRect(-1, self.listTop + i * 30 - 1, GameCanvas.screenWidth + 1, 19);
                graphics1.setColor(0);
                graphics1.drawLine(0, self.listTop + i * 30 - 1, GameCanvas.screenWidth, self.listTop + i * 30 - 1);
            }
            // Each option is centred horizontally.
            TextRenderer.drawOptionText(graphics1, rechargeOptions[i], (GameCanvas.screenWidth - TextRenderer.measure(rechargeOptions[i])) / 2, self.listTop + i * 30, 0);
        }
    }

    public final void confirmRecharge() {
        // The port is changed globally, so later sends through send(String, Action) also go to
        // this option's pin.
        SmsGateway.port = rechargePins[selectedIndex9];
        SmsGateway.send(new StringBuffer().append(SmsGateway.smsPrefix).append(LoginScreen.savedUser).toString(), new SendSuccessCommand(this));
    }

    protected final void onUpdateFrame() {
        if (GameCanvas.keyPressedEvents[12]) {
            // Moving up from the first option wraps to the last one; moving down wraps back to 0
            // by modulo.
            selectedIndex9--;
            if (selectedIndex9 < 0) {
                selectedIndex9 = rechargeOptions.length - 1;
            }
            // Each branch clears its key flag and returns, so one key is handled per frame.
            GameCanvas.keyPressedEvents[12] = false;
            return;
        }
        if (GameCanvas.keyPressedEvents[13]) {
            selectedIndex9 = (selectedIndex9 + 1) % rechargeOptions.length;
            GameCanvas.keyPressedEvents[13] = false;
            return;
        }
        if (GameCanvas.keyPressedEvents[16]) {
            confirmRecharge();
            GameCanvas.keyPressedEvents[16] = false;
        }
    }

    public final void onPointerPressed(int x, int y) {
        super.onPointerPressed(x, y);
        // Rows are laid out 30 pixels apart, as in paintContent.
        if (!popupOpen && !dialogOpen && y >= listTop && y < listTop + rechargeOptions.length * 30) {
            int index;
            // The first tap on a row selects it, and a tap on the already selected row confirms.
            // With listTop 40, y 75 gives (75 - 40) / 30 = 1, the second row.
            if ((index = (y - listTop) / 30) != selectedIndex9) {
                selectedIndex9 = index;
                return;
            }
            confirmRecharge();
        }
    }
}
