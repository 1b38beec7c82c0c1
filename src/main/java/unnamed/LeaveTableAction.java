/*
 * Clears dialogOpen on the current screen, then has the game behind the RegisterSuccessAction's
 * owner open the login screen.
 */
package unnamed;

final class LeaveTableAction implements Action {
    private final RegisterSuccessAction action;

    LeaveTableAction(RegisterSuccessAction action) {
        this.action = action;
    }

    public final void execute() {
        GameClient.currentScreen.dialogOpen = false;
        ConfirmAction.getGame(RegisterSuccessAction.getOwner(this.action)).openLoginScreen();
    }
}
