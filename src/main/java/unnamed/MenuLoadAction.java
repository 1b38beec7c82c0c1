package unnamed;

/**
 * Runs when the menu is loaded: it may swap in a pending screen, then always shows returnTo.
 */
final class MenuLoadAction implements Action {
    MenuLoadAction(Screen screen) {
        this.screen = screen;
    }

    public final void execute() {
        // A set skipReload suppresses one screen swap and is cleared, so the next run swaps again.
        if (this.screen.skipReload) {
            this.screen.skipReload = false;
        } else if (this.screen.pendingScreen != null) {
            GameClient.getInstance().clearScreens();
            GameClient.instance.addScreen(this.screen.pendingScreen);
            GameClient.currentScreen = this.screen.pendingScreen;
        }

        this.screen.show(this.screen.returnTo);
    }

    private final Screen screen;
}
