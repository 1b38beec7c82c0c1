/*
 * Clears the owner's app screens, then adds a new WinRechargeScreen whose right command is the
 * owner's button and makes it current.
 */
package unnamed;

final class OpenDetailAction implements Action {
    private final OpenGroupMenuCommand owner;

    OpenDetailAction(OpenGroupMenuCommand p) {
        this.owner = p;
    }



    public final void execute() {
        OpenGroupMenuCommand.getApp(this.owner).clearScreens();
        WinRechargeScreen details = new WinRechargeScreen();
        // The owner's button is reused as the new screen's right command, so it must exist before
        // execute runs.
        details.rightCommand = OpenGroupMenuCommand.getButton(this.owner);
        OpenGroupMenuCommand.getApp(this.owner).addScreen(details);
        GameClient.currentScreen = details;
    }
}
