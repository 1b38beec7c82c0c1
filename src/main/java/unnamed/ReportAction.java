package unnamed;

final class ReportAction implements Action {
    ReportAction(OpenMenuAction owner) {
    }

    public final void execute() {
        // The owner is ignored; this only opens the register screen.
        GameClient.getInstance().openRegisterScreen();
    }
}
