/*
 * Removes the change-password screen from the client and clears the client's paused flag.
 */
package unnamed;

final class ReturnToMenuTask implements Action {
    private final ChangePasswordScreen dialog;

    ReturnToMenuTask(ChangePasswordScreen dialog) {
        this.dialog = dialog;
    }

    public final void execute() {
        GameClient.getInstance().removeScreen(this.dialog);
        GameClient.paused = false;
    }
}
