/*
 * Creates a new feedback screen, registers it with the client and makes it current; the owner
 * argument is ignored.
 */
package unnamed;

final class OpenComposeFromMenuAction implements Action {

    OpenComposeFromMenuAction(final OpenGroupMenuCommand owner) {
    }



    public final void execute() {
        FeedbackScreen room = new FeedbackScreen();
        GameClient.getInstance().addScreen(room);
        GameClient.currentScreen = room;
    }
}
