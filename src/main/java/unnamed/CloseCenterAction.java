package unnamed;

final class CloseCenterAction implements Action {
    private final TransferForm form;

    CloseCenterAction(TransferForm form) {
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
