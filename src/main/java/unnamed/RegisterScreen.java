/*
 * Builds the registration form: a labelled username field and a labelled password field, with a
 * back command and a register command backed by SaveCallback. Items are placed at an x offset past
 * one screen width, and setViewport is given 0, the screen width and twice the width.
 * validateCredentials copies the field text into the static username and password, then returns
 * them joined by a space only when both pass its checks. Key and pointer moves set targetY so the
 * selected field scrolls toward mid-screen, and maxY caps scrolling at the last item.
 */
package unnamed;

import main.GameCanvas;

public final class RegisterScreen extends BaseScreen {
    /**
     * These hold the last submitted values and are written by validateCredentials before any check
     * runs, so they also keep text that failed.
     */
    public static String username = "";
    public static String password = "";
    public DialogBox usernameField;
    public DialogBox passwordField;

    public RegisterScreen() {
        this.title = "Trang đăng ký";
        this.statusText = this.title;
        // Layout starts two top-bar heights down; screens 176 pixels or wider use x at seven
        // sixths of the width and fields two thirds of it, e.g. width 240 gives x 280 and field
        // width 160.
        int y = ScreenLayout.topBarHeight << 1;
        int width = (GameCanvas.screenWidth * 7) / 6;
        int fieldWidth = (GameCanvas.screenWidth << 1) / 3;
        // Narrow screens put items five pixels past one screen width and make fields ten pixels
        // narrower than the screen, e.g. width 128 gives x 133 and field width 118.
        if (GameCanvas.screenWidth < 176) {
            width = GameCanvas.screenWidth + 5;
            fieldWidth = GameCanvas.screenWidth - 10;
        }
        TextItem ta = new TextItem("Tên đăng nhập:", width, y);
        addItem(ta);
        // Each label row moves the next item down by the font height plus five pixels.
        int y2 = y + ((FontUtil.fontHeight() + 3) + 2);
        this.usernameField = new DialogBox("", 25, 0);
        this.usernameField.setBounds(width, y2, fieldWidth, ScreenLayout.topBarHeight);
        addItem(this.usernameField);
        int y3 = y2 + (this.usernameField.getHeight() + 2);
        TextItem ta2 = new TextItem("Mật khẩu:", width, y3);
        addItem(ta2);
        int y4 = y3 + ((FontUtil.fontHeight() + 3) + 2);
        this.passwordField = new DialogBox("", 25, 2);
        this.passwordField.setBounds(width, y4, fieldWidth, ScreenLayout.topBarHeight);
        addItem(this.passwordField);
        this.usernameField.getHeight();
        // Focus starts on the username field.
        selectItem(this.usernameField);
        this.leftCommand = new Command2(Labels.getBack(), new RegisterBackAction(this));
        this.centerCommand = new Command2(Labels.getRegister(), new SaveCallback(this));
        // onOpen must run after the items are added, because it reads the last item's y.
        onOpen();
        setViewport(0, GameCanvas.screenWidth, GameCanvas.screenWidth << 1);
    }

    public final void onOpen() {
        // maxY is the last item's y past the screen bottom plus two row heights and five pixels,
        // clamped at zero; e.g. y 150, screen 200 and rowHeight 20 give -5, so the result is 0.
        this.maxY = (((MenuItem) this.items.elementAt(this.items.size() - 1)).y - GameCanvas.screenHeight) + (ScreenLayout.rowHeight << 1) + 5;
        if (this.maxY < 0) {
            this.maxY = 0;
        }
        this.targetY = 0;
        this.posY = 0;
    }

    public final void handleInput(boolean[] keys, boolean[] keys2, int[] pointer) {
        // Key 13 puts the selected item's bottom ten pixels below mid-screen and key 12 puts its
        // top ten pixels above it; both read selectedIndex before the base class moves the
        // selection.
        if (keys[13]) {
            MenuItem item = (MenuItem) this.items.elementAt(this.selectedIndex);
            this.targetY = ((item.y + item.getHeight()) - GameCanvas.halfHeight) + 10;
        } else if (keys[12]) {
            this.targetY = (((MenuItem) this.items.elementAt(this.selectedIndex)).y - GameCanvas.halfHeight) - 10;
        }
        super.handleInput(keys, keys2, pointer);
    }

    public final void onLayoutChanged(int newWidth, int newHeight) {
        int fieldX;
        int inputWidth;
        // On resize every item, labels included, gets the constructor's x and width rule again;
        // here maxY is padded with ten pixels instead of five.
        super.onLayoutChanged(newWidth, newHeight);
        int fieldX2 = (GameCanvas.screenWidth * 7) / 6;
        int fieldWidth = (GameCanvas.screenWidth << 1) / 3;
        if (GameCanvas.screenWidth < 176) {
            fieldX = GameCanvas.screenWidth + 5;
            inputWidth = GameCanvas.screenWidth - 10;
        } else {
            fieldX = fieldX2;
            inputWidth = fieldWidth;
        }
        for (int i = 0; i < this.items.size(); i++) {
            MenuItem item = (MenuItem) this.items.elementAt(i);
            item.x = fieldX;
            item.width = inputWidth;
        }
        this.maxY = (((MenuItem) this.items.elementAt(this.items.size() - 1)).y - GameCanvas.screenHeight) + (ScreenLayout.rowHeight << 1) + 10;
        if (this.maxY < 0) {
            this.maxY = 0;
        }
    }

    protected final void onUpdateFrame() {
    }

    /**
     * Returns "username password" when both values pass; otherwise it shows the first failing
     * rule's message and returns null, checking the username before the password.
     */
    public final String validateCredentials() {
        String username2 = this.usernameField.getText();
        String password2 = this.passwordField.getText();

        username = username2;
        password = password2;

        if (username2.equals("")) {
            showConfirm("Vui lòng nhập 'Tên đăng nhập' ");
            return null;
        } else if (username2.length() < 4) {
            showConfirm("Tên đăng nhập phải có ít nhất 4 ký tự");
            return null;
        } else {
            // Usernames allow only ASCII letters, digits and underscore; e.g. "ab_1" passes, while
            // "ab-1" fails at the hyphen.
            for (int i = 0; i < username2.length(); i++) {
                char charAt = username2.charAt(i);
                if ((charAt < '0' || charAt > '9') && ((charAt < 'a' || charAt > 'z') && ((charAt < 'A' || charAt > 'Z') && charAt != '_'))) {
                    showConfirm("Tên đăng nhập không được có ký tự đặc biệt");
                    return null;
                }
            }
            if (password2.equals("")) {
                showConfirm("Vui lòng nhập Mật khẩu ");
                return null;
            } else if (password2.length() < 4) {
                showConfirm("Mật khẩu phải có ít nhất 4 ký tự");
                return null;
            } else {
                // Passwords allow only ASCII letters and digits, so an underscore that a username
                // accepts is rejected here.
                for (int i2 = 0; i2 < password2.length(); i2++) {
                    char charAt2 = password2.charAt(i2);
                    if ((charAt2 < '0' || charAt2 > '9') && ((charAt2 < 'a' || charAt2 > 'z') && (charAt2 < 'A' || charAt2 > 'Z'))) {
                        showConfirm("Mật khẩu không được có ký tự đặc biệt");
                        return null;
                    }
                }
                // The parts are joined by a single space, which neither part can contain after the
                // checks.
                return new StringBuffer().append(username2).append(" ").append(password2).toString();
            }
        }
    }

    /**
     * After the base class handles the press, a change of selection in either direction puts the
     * newly selected item's top at half screen height; an unchanged selection leaves targetY
     * alone.
     */
    public final void onPointerPressed(int x, int y) {
        int lastIndex = this.selectedIndex;
        super.onPointerPressed(x, y);
        if (lastIndex > this.selectedIndex) {
            this.targetY = ((MenuItem) this.items.elementAt(this.selectedIndex)).y - GameCanvas.halfHeight;
        } else if (lastIndex < this.selectedIndex) {
            this.targetY = ((MenuItem) this.items.elementAt(this.selectedIndex)).y - GameCanvas.halfHeight;
        }
    }
}
