/*
 * Lays out a change-password form of three labelled input boxes stacked down the screen and
 * focuses the old-password box. The left command runs ChangePasswordTask, and both the right and
 * centre commands run ReturnToMenuTask.
 */
package unnamed;

import main.GameCanvas;

public final class ChangePasswordScreen extends BaseScreen {
    public DialogBox oldPassword = new DialogBox("", 160, 2);
    public DialogBox newPassword = new DialogBox("", 160, 2);
    public DialogBox confirmPassword = new DialogBox("", 160, 2);

    public ChangePasswordScreen() {
        this.statusText = "doi mat khau";
        this.title = "Đổi mật khẩu";
        this.addItem(new TextItem("Mật khẩu cũ:", 2, 35));
        // Rows advance by cellSize + 5 from a label to its box and by cellSize + 10 from a box to
        // the next label. With cellSize 15, the labels sit at y 35, 80 and 125 and the boxes at
        // 55, 100 and 145.
        int y = 35 + (GameClient.cellSize + 5);
        this.oldPassword.setBounds(2, y, GameCanvas.screenWidth - 4, ScreenLayout.topBarHeight);
        this.addItem(this.oldPassword);
        this.selectItem(this.oldPassword);
        y += GameClient.cellSize + 10;
        this.addItem(new TextItem("Mật khẩu mới", 2, y));
        y += GameClient.cellSize + 5;
        this.newPassword.setBounds(2, y, GameCanvas.screenWidth - 4, ScreenLayout.topBarHeight);
        this.addItem(this.newPassword);
        y += GameClient.cellSize + 10;
        this.addItem(new TextItem("Mật khẩu mới", 2, y));
        y += GameClient.cellSize + 5;
        this.confirmPassword.setBounds(2, y, GameCanvas.screenWidth - 4, ScreenLayout.topBarHeight);
        this.addItem(this.confirmPassword);
        this.leftCommand = new Command2("Đổi", new ChangePasswordTask(this));
        this.rightCommand = new Command2("Đóng", new ReturnToMenuTask(this));
        this.centerCommand = new Command2("Đóng", new ReturnToMenuTask(this));
    }
}
