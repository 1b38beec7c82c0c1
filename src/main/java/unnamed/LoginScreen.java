/*
 * Builds the login screen: account and password fields, a remember checkbox, an animated logo, and
 * Menu and Login soft commands. submitLogin and startLogin store the credentials, connect, send
 * the request, open the waiting dialog and set a countdown in marker. While the dialog is open,
 * handleInput counts marker down, reports a login error when PopupMenu.cursorVisible is set, and
 * can send the fields after a connection made there. The static busy flag makes onUpdateFrame
 * count marker up instead and then reset the connection state.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.GameCanvas;
import main.MMidlet;

public final class LoginScreen extends BaseScreen {
   public static boolean busy;
   public DialogBox userField;
   private DialogBox passwordField;
   private CheckBox rememberBox;
   public static String savedUser = "";
   public static String savedPassword = "";
   private static Image logoImage;
   private int targetY2;
   /**
    * currentY and bounceOffset are static and shared by all instances. The constructor resets
    * currentY but not bounceOffset, so a later screen continues from the offset an earlier one
    * left.
    */
   private static int currentY;
   private int bounceDir = 1;
   private int bounceSpeed = 0;
   private static int bounceOffset = -40;
   private boolean userOnlyMode;
   private int attempts = 0;
   private boolean loginSent = false;
   private boolean loginDone = false;

   public LoginScreen() {
      // The logo is loaded once and cached for all instances. If loading fails it stays null and
      // is simply not drawn.
      if (logoImage == null) {
         try {
            logoImage = ImageLoader.load(28);
         } catch (Exception e) {
         }
      }

      this.userField = new DialogBox("", 50, 0);
      this.passwordField = new DialogBox("", 50, 2);
      super.dialogOpen = false;
      super.targetX = 0;
      super.posX = 0;
      GameClient.getInstance().messageCount = 0;
      GameClient.getInstance().hasNewMessage = false;
      GameClient.updateMenu();
      currentY = -50;
      int centerX = GameCanvas.screenWidth / 2 - GameCanvas.screenWidth / 6;
      this.targetY2 = GameCanvas.halfHeight - 40;
      this.loginSent = false;
      this.loginDone = false;
      String password = "";
      String username = "";

      try {
         MMidlet.recordLogin = MMidlet.loadRMS("CARD");
         // Credentials just entered on the register screen take priority and are cleared after
         // being read, so they pre-fill only once. Otherwise the saved "CARD" record is used.
         if (!RegisterScreen.username.equals("")) {
            password = RegisterScreen.password;
            username = RegisterScreen.username;
            RegisterScreen.username = "";
            RegisterScreen.password = "";
         } else if (MMidlet.recordLogin != null) {
            password = MMidlet.recordLogin.value;
            username = MMidlet.recordLogin.name;
         }
      } catch (Exception e) {
      }

      int rowY = (GameCanvas.screenHeight + 60) / 2 - 40;
      this.addItem(new TextItem("T.Khoản:", centerX - 50, rowY + 1));
      this.userField.setText(username);
      this.userField.setBounds(centerX, rowY - 2, 100, ScreenLayout.topBarHeight);
      this.addItem(this.userField);
      rowY += this.userField.getHeight();
      this.addItem(new TextItem("M.Khẩu:", centerX - 46, rowY + 12));
      this.passwordField.setText(password);
      this.passwordField.setBounds(centerX, rowY + 8, 100, ScreenLayout.topBarHeight);
      this.addItem(this.passwordField);
      rowY += this.passwordField.getHeight();
      this.rememberBox = new CheckBox(" Ghi nhớ", centerX + 5, rowY + 17, 20);
      this.rememberBox.setListener(this);
      // A saved record starts the remember box in the checked state.
      if (MMidlet.recordLogin != null) {
         this.rememberBox.checked = !this.rememberBox.checked;
         this.rememberBox.state = 1;
      }

      this.addItem(this.rememberBox);
      this.selectItem(this.userField);
      if (this.leftCommand == null) {
         this.leftCommand = new Command2("Menu", new OpenMenuAction(this));
      }

      this.centerCommand = new Command2("Đăng nhập", new SubmitLoginAction(this));
   }

   public final void onLayoutChanged(int width, int height) {
   }

   public final void handleInput(boolean[] pressedKeys, boolean[] heldKeys, int[] keyCodes) {
      if (super.dialogOpen) {
         // marker works as a frame countdown set by submitLogin (1800) or startLogin (100). The
         // login error is only shown once it reaches 0.
         if (super.marker > 0) {
            --super.marker;
         } else if (PopupMenu.cursorVisible) {
            this.showConfirm(Labels.getLoginError());
            Dispatcher.close();
            PopupMenu.cursorVisible = false;
         }

         // A connection is made here only while the key is empty and no attempt has been counted.
         // Once the key is set and attempts is positive, a later call sends either the user name
         // alone or the name and password.
         if (GameCanvas.cipherKey.equals("") && this.attempts <= 0) {
            ++this.attempts;
            GameCanvas.getInstance();
            GameCanvas.connectServer();
            GameCanvas.cipherKey = "123455";
         } else if (!GameCanvas.cipherKey.equals("") && !this.loginSent && this.attempts > 0) {
            // The user-only branch clears userOnlyMode but leaves loginSent false, so a later call
            // that meets the same conditions takes the pair branch.
            if (this.userOnlyMode) {
               Text.sendText(this.userField.getText());
               this.userOnlyMode = false;
            } else {
               Text.sendPair(this.userField.getText(), this.passwordField.getText());
               this.loginSent = true;
            }
         }
      }

      super.handleInput(pressedKeys, heldKeys, keyCodes);
   }

   public final void onPointerPressed(int x, int y) {
      super.onPointerPressed(x, y);
   }

   protected final void onUpdateFrame() {
      if (busy) {
         // While busy, marker counts up to 15 frames before the connection is closed and the login
         // state is reset.
         if (super.marker < 15) {
            ++super.marker;
         } else {
            busy = false;
            Dispatcher.close();
            GameCanvas.cipherKey = "";
            this.loginSent = false;
            this.loginDone = false;
            // Nothing is pending after a logout: no later dialog may reconnect and send the fields.
            this.attempts = 1;
            super.dialogOpen = false;
         }
      }
   }

   protected final void paintContent(Graphics g) {
      try {
         if (this.targetY2 != currentY) {
            // Each frame halves the remaining distance, so the logo slides in quickly and then
            // slows. For example, from -50 toward 120 it goes to 35 and then to 77.
            currentY += (this.targetY2 - currentY) >> 1;
         }

         // The bounce speed grows by 2 per frame in the current direction. Passing above 0
         // reverses the direction and takes 4 off the speed. The bounce stops once the speed drops
         // below 0.
         if (this.bounceSpeed >= 0) {
            bounceOffset += this.bounceDir * this.bounceSpeed;
            this.bounceSpeed += this.bounceDir << 1;
            if (this.bounceSpeed <= 0) {
               this.bounceDir = -this.bounceDir;
            }

            if (bounceOffset > 0) {
               this.bounceDir = -this.bounceDir;
               this.bounceSpeed -= 4;
            }
         }

         String supportText = "Hỗ trợ: 1900.0000";
         if (logoImage != null) g.drawImage(logoImage, GameCanvas.halfWidth, currentY + bounceOffset + 10, 33);
         TextRenderer.drawText(g, supportText, GameCanvas.screenWidth - TextRenderer.stringWidth(supportText) / 2, 2, 2);
      } catch (Exception e) {
      }
   }

   public final void submitLogin() {
      this.attempts = 0;
      // The user name is lower-cased and trimmed, but the password is kept exactly as typed.
      savedUser = this.userField.getText().toLowerCase().trim();
      savedPassword = this.passwordField.getText();
      if (!savedPassword.equals("") && !savedUser.equals("")) {
         GameCanvas.cipherKey = "123455";
         this.loginSent = false;
         GameCanvas.getInstance();
         GameCanvas.connectServer();
         this.showWaiting();
         // The key was just set, so the pair is sent here unless connectServer emptied it.
         // loginSent then stops handleInput from sending it again.
         if (!GameCanvas.cipherKey.equals("")) {
            Text.sendPair(savedUser, savedPassword);
            this.loginSent = true;
         }

         super.dialogOpen = true;
         super.marker = 1800;
         this.closePopup();
         // The saved record is always cleared. It is written again, with the raw field texts, only
         // when the remember box is on and the account field is not empty.
         MMidlet.clearRecordBoard("CARD");
         if (this.rememberBox.state == 1 && !this.userField.getText().equals("")) {
            MMidlet.saveRMS("CARD", new NameValuePair(this.userField.getText(), this.passwordField.getText()));
         }
      } else {
         Command2 closeCommand = new Command2(Labels.getClose(), new CloseDialogAction(this));
         this.showMessage(Labels.getNotEnoughInfo(), null, null, closeCommand);
      }

      // Pending key presses are cleared on both paths, so the key that triggered the submit does
      // not act again.
      GameCanvas.clearKeyPressed();
   }

   /**
    * Returns the index of the first item whose bounds, edges included, contain the point, or -1
    * when no item does.
    */
   public final int itemIndexAt(int x, int y) {
      int count = super.items.size();

      for(int index = 0; index < count; ++index) {
         int top = ((MenuItem)super.items.elementAt(index)).y;
         int bottom = top + ((MenuItem)super.items.elementAt(index)).getHeight();
         int left = ((MenuItem)super.items.elementAt(index)).x;
         int right = left + ((MenuItem)super.items.elementAt(index)).getWidth();
         if (y >= top && y <= bottom && x >= left && x <= right) {
            return index;
         }
      }

      return -1;
   }

   /**
    * Starts a login that sends only the account name, using a shorter 100-frame countdown than
    * submitLogin.
    */
   static void startLogin(LoginScreen screen) {
      screen.userOnlyMode = true;
      screen.attempts = 0;
      screen.loginSent = false;
      // As in submitLogin: the request is sent here, so handleInput does not connect and send it again.
      GameCanvas.cipherKey = "123455";
      GameCanvas.getInstance();
      GameCanvas.connectServer();
      screen.showWaiting();
      Text.sendText(screen.userField.getText());
      screen.dialogOpen = true;
      screen.marker = 100;
      GameCanvas.clearKeyPressed();
   }
}
