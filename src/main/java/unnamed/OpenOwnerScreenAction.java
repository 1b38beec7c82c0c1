/*
 * Asks the client instance to open the screen that owns the stored PlayerMenuAction, which it gets
 * through the static getOwner accessor.
 */
package unnamed;

final class OpenOwnerScreenAction implements Action {
    private final PlayerMenuAction owner;

    OpenOwnerScreenAction(PlayerMenuAction p) {
        this.owner = p;
    }



    public final void execute() {
        GameClient.instance.openNewScreen(PlayerMenuAction.getOwner(this.owner));
    }
}
