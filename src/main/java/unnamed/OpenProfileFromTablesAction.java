package unnamed;

final class OpenProfileFromTablesAction implements Action {
    OpenProfileFromTablesAction(OpenMainMenuCommand command) {
        this.command = command;
    }

    public final void execute() {
        // The profile opens with the panel as its back target, then the profile is requested.
        GameClient.profileScreen.enter(OpenMainMenuCommand.getPanel(this.command));
        Text.sendUserCode12();
    }

    private final OpenMainMenuCommand command;
}
