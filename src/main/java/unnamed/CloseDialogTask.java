/*
 * Closes the game table's open input panel and nulls the reference, so later tasks see no panel.
 */
package unnamed;

final class CloseDialogTask implements Action {
    private final GameTable game;

    CloseDialogTask(GameTable game) {
        this.game = game;
    }

    public final void execute() {
        this.game.closeInput(this.game.menuPanel);
        this.game.menuPanel = null;
    }
}
