/*
 * The "OK" choice of the prompt that ForgotPasswordAction builds: it passes the screen behind that
 * action's owner to the static LoginScreen.startLogin.
 */
package unnamed;

final class ConfirmResetAction implements Action {
    private final ForgotPasswordAction action;

    ConfirmResetAction(ForgotPasswordAction action) {
        this.action = action;
    }

    public final void execute() {
        LoginScreen.startLogin(OpenMenuAction.getOwner(ForgotPasswordAction.getOwner(this.action)));
    }
}
