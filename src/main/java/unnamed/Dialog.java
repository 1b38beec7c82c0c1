/*
 * Shows a registration-sent message with a single Ok command. Its SmsSentOkAction reaches the
 * originating RequestAction2 through getOwner.
 */
package unnamed;

final class Dialog implements Action {
    private final RequestAction2 owner;

    Dialog(RequestAction2 owner) {
        this.owner = owner;
    }

    public final void execute() {
        GameClient.currentScreen.showMessage("Gửi tin đăng ký thành công.", null, null, new Command2("Ok", new SmsSentOkAction(this)));
    }

    static RequestAction2 getOwner(Dialog dialog) {
        return dialog.owner;
    }
}
