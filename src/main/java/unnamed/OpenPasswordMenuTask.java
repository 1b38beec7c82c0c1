/*
 * Opens the client's new chat screen for the profile screen held by the MenuTask that created this
 * action.
 */
package unnamed;

final class OpenPasswordMenuTask implements Action {
    private final MenuTask menu;

    OpenPasswordMenuTask(MenuTask menu) {
        this.menu = menu;
    }

    public final void execute() {
        GameClient.instance.openNewChatScreen(MenuTask.getScreen(this.menu));
    }
}
