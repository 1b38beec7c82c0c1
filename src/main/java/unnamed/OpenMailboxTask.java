/*
 * Sends the request from Text.sendCode51 and shows a please-wait confirmation on the main menu's
 * screen.
 */
package unnamed;

final class OpenMailboxTask implements Action {
    private final MainMenuCommand screen;

    OpenMailboxTask(MainMenuCommand screen) {
        this.screen = screen;
    }

    public final void execute() {
        Text.sendCode51();
        MainMenuCommand.getScreen(this.screen).showConfirm("Xin chờ");
    }
}
