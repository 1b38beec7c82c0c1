/*
 * Removes the screen it was built with from the client and clears the paused flag.
 */
package unnamed;

final class CloseAction implements Action {
    private final BaseScreen screen;

    CloseAction(BaseScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        GameClient.getInstance().removeScreen(this.screen);
        GameClient.paused = false;
    }
}
