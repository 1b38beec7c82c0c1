/*
 * Closes the message reading screen by removing it from the client's screens, and sends nothing to
 * the server.
 */
package unnamed;

final class CloseMessageAction implements Action {
    private final MessageReadScreen screen;

    CloseMessageAction(MessageReadScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        GameClient.getInstance().removeScreen(this.screen);
    }
}
