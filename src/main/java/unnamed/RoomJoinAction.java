/*
 * Builds a new message-sending screen from the first line of the read message, adds it to the
 * client and makes it the current screen.
 */
package unnamed;

final class RoomJoinAction implements Action {
    private final MessageReadScreen screen;

    RoomJoinAction(MessageReadScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        SendMessageScreen sendScreen = new SendMessageScreen(this.screen.lines[0]);
        GameClient.getInstance().addScreen(sendScreen);
        GameClient.currentScreen = sendScreen;
    }
}
