package unnamed;

final class CloseRightAction implements Action {
    private final TransferForm form;

    CloseRightAction(TransferForm form) {
        this.form = form;
    }

    /**
     * Removes the form and clears the pause that openNewScreen set.
     */
    public final void execute() {
        GameClient.getInstance().removeScreen(this.form);
        GameClient.paused = false;
    }
}
