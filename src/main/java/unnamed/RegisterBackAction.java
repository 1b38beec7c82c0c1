/*
 * Action that, when executed, switches the client back to the login screen.
 */
package unnamed;

final class RegisterBackAction implements Action {
    RegisterBackAction(RegisterScreen screen) {}

    public final void execute() {
        GameClient.getInstance().openLoginScreen();
    }
}
