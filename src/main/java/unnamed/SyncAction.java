/*
 * Asks the shared GameClient to open a new screen for the panel that OpenMainMenuCommand.getPanel
 * returns for the stored command.
 */
package unnamed;

final class SyncAction implements Action {
    SyncAction(OpenMainMenuCommand command) {
        this.command = command;
    }

    public final void execute() {
        GameClient.instance.openNewScreen(OpenMainMenuCommand.getPanel(this.command));
    }

    private final OpenMainMenuCommand command;
}
