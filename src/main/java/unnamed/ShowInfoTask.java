/*
 * Shows the main menu screen's player names in a notice, or a no-information confirmation when
 * they are null.
 */
package unnamed;

final class ShowInfoTask implements Action {
    private final MainMenuCommand screen;

    ShowInfoTask(MainMenuCommand screen) {
        this.screen = screen;
    }

    public final void execute() {
        // Only null triggers the message; an empty but non-null value still goes to showNotice.
        if (MainMenuCommand.getScreen(this.screen).playerNames == null) {
            MainMenuCommand.getScreen(this.screen).showConfirm("Chưa có thông tin");
        } else {
            MainMenuCommand.getScreen(this.screen).showNotice(MainMenuCommand.getScreen(this.screen).playerNames);
        }
    }
}
