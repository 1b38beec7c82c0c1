/*
 * Steps back from a RankingScreen. A set viewMode is only switched off; otherwise a non-null
 * parentScreen becomes the only and current screen. In every case the list is reset to items4.
 */
package unnamed;

final class MenuLoadAction implements Action {
    MenuLoadAction(RankingScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        if (this.screen.viewMode) {
            this.screen.viewMode = false;
        } else if (this.screen.parentScreen != null) {
            GameClient.getInstance().clearScreens();
            GameClient.instance.addScreen(this.screen.parentScreen);
            GameClient.currentScreen = this.screen.parentScreen;
        }

        this.screen.setItems(this.screen.items4);
    }

    private final RankingScreen screen;
}
