/*
 * The "Không" choice of the prompt that ForgotPasswordAction builds: it only sets dialogOpen to
 * false on the screen behind that action's owner.
 */
package unnamed;

final class CancelResetAction implements Action {
    private final ForgotPasswordAction action;

    CancelResetAction(ForgotPasswordAction action) {
        this.action = action;
    }

    public final void execute() {
        OpenMenuAction.getOwner(ForgotPasswordAction.getOwner(this.action)).dialogOpen = false;
    }
}
