package unnamed;

final class LeaveRoomAction implements Action {
    LeaveRoomAction(OpenMainMenuCommand command) {
        this.command = command;
    }

    public final void execute() {
        // The panel goes back to the table screen before code 51 is sent.
        GameClient.tableScreen.addItem(OpenMainMenuCommand.getPanel(this.command));
        Text.sendCode51();
    }

    private final OpenMainMenuCommand command;
}
