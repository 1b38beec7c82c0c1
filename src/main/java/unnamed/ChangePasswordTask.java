/*
 * Validates and submits the change-password form. The old password must equal the one saved at
 * login, and the new one must be non-empty with at least 4 characters and match the confirmation.
 * All fields are trimmed first, so surrounding spaces never count.
 */
package unnamed;

final class ChangePasswordTask implements Action {
    private final ChangePasswordScreen dialog;

    ChangePasswordTask(ChangePasswordScreen dialog) {
        this.dialog = dialog;
    }

    public final void execute() {
        String oldPass = this.dialog.oldPassword.getText().trim();
        String newPass = this.dialog.newPassword.getText().trim();
        String confirmPass = this.dialog.confirmPassword.getText().trim();
        if (!oldPass.equals(LoginScreen.savedPassword)) {
            this.dialog.showConfirm("Mật khẩu cũ không đúng");
        } else if (!newPass.equals("") && newPass.length() >= 4) {
            if (!newPass.equals(confirmPass)) {
                this.dialog.showConfirm("Mật khẩu mới không trùng khớp");
            } else {
                // When every check passes, the old and new passwords go to Text.logEvent. An empty
                // old password ends here with nothing sent and no message shown.
                if (!oldPass.equals("") && !newPass.equals("") && !confirmPass.equals("")) {
                    if (newPass.length() >= 4 && confirmPass.length() >= 4) {
                        Text.logEvent(oldPass, newPass);
                        return;
                    }

                }
            }
        } else {
            this.dialog.showConfirm("Mật khẩu mới phải nhiều hơn bốn ký tự");
        }
    }
}
