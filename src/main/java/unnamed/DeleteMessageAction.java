/*
 * Deletes the message on the open reading screen and then closes that screen.
 */
package unnamed;

final class DeleteMessageAction implements Action {
    private final MessageReadScreen screen;

    DeleteMessageAction(MessageReadScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        // The messageIndex is read here, while the screen still exists; it is removed and finished
        // only after that.
        Text.sendCode53(this.screen.messageIndex);
        GameClient.getInstance().removeScreen(this.screen);
        this.screen.finish();
    }
}
