/*
 * Calls reloadScreen on the shared GameClient instance and does nothing else.
 */
package unnamed;

final class MainMenuAction implements Action {
    MainMenuAction(ItemGridScreen screen) {
    }

    public final void execute() {
        GameClient.instance.reloadScreen();
    }
}
