/*
 * Sends the saved login user through Text.sendCode42 and shows the current screen's waiting
 * indicator.
 */
package unnamed;

final class SendUserAction implements Action {

    SendUserAction(final PlayerMenuAction owner) {
    }



    public final void execute() {
        Text.sendCode42(LoginScreen.savedUser);
        GameClient.currentScreen.showWaiting();
    }
}
