package unnamed;

final class CloseDialogTask implements Action {
    private final GameTable game;

    CloseDialogTask(GameTable game) {
        this.game = game;
    }

    public final void run() {
        // extraDialog is cleared after being passed to openDialog, so later null checks see no
        // extra dialog.
        this.game.openDialog(this.game.extraDialog);
        this.game.extraDialog = null;
    }
}
