/*
 * Pushes a new SendMessageScreen with empty initial text over the existing screens and makes it
 * current.
 */
package unnamed;

final class NewChatAction implements Action {
    NewChatAction(ItemMenuCommand screen) {
    }

    public final void execute() {
        SendMessageScreen messageScreen = new SendMessageScreen("");
        GameClient.getInstance().addScreen(messageScreen);
        GameClient.currentScreen = messageScreen;
    }
}
