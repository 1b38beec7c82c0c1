/*
 * Forwards a menu login choice to submitLogin on the object reached through the owning
 * OpenMenuAction, unless a login is already busy.
 */
package unnamed;

final class MenuLoginAction implements Action {
    MenuLoginAction(OpenMenuAction owner) {
        this.owner = owner;
    }

    public final void execute() {
        // Does nothing while LoginScreen.busy is set.
        if (!LoginScreen.busy) {
            OpenMenuAction.getOwner(this.owner).submitLogin();
        }

    }

    private final OpenMenuAction owner;
}
