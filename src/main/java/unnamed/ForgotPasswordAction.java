/*
 * Does nothing while LoginScreen.busy is set. A user field that is blank after trimming gets a
 * confirm message; otherwise a prompt offers ConfirmResetAction and CancelResetAction, and both
 * reach the owner through the static getOwner.
 */
package unnamed;

final class ForgotPasswordAction implements Action {
    ForgotPasswordAction(OpenMenuAction owner) {
        this.owner = owner;
    }

    public final void execute() {
        if (!LoginScreen.busy) {
            if (OpenMenuAction.getOwner(this.owner).userField.getText().trim().equals("")) {
                OpenMenuAction.getOwner(this.owner).showConfirm("chưa nhập tài khoản");
                return;
            }

            OpenMenuAction.getOwner(this.owner).showMessage("Chỉ có thể lấy lại mật khẩu bằng SĐT đã đăng ký", new Command2("OK", new ConfirmResetAction(this)), new Command2("Không", new CancelResetAction(this)), null);
        }

    }

    static OpenMenuAction getOwner(ForgotPasswordAction action) {
        return action.owner;
    }

    private final OpenMenuAction owner;
}
