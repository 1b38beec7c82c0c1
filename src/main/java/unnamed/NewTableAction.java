/*
 * Pushes a new FeedbackScreen over the existing screens and makes it current, leaving the screens
 * below in place.
 */
package unnamed;

final class NewTableAction implements Action {
    NewTableAction(OpenMainMenuCommand command) {
    }

    public final void execute() {
        FeedbackScreen room = new FeedbackScreen();
        GameClient.getInstance().addScreen(room);
        GameClient.currentScreen = room;
    }
}
