/*
 * Delegates to openRegisterScreen on the GameClient singleton and does nothing else.
 */
package unnamed;

final class OpenRegisterAction implements Action {
    OpenRegisterAction(OpenMenuAction owner) {
    }

    public final void execute() {
        GameClient.getInstance().openRegisterScreen();
    }
}
