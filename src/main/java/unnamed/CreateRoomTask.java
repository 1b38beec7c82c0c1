/*
 * Creates a new FeedbackScreen, adds it to the client's screens and makes it the current screen;
 * the command argument is not kept.
 */
package unnamed;

final class CreateRoomTask implements Action {
    CreateRoomTask(MainMenuCommand command) {
    }

    public final void execute() {
        FeedbackScreen room;
        GameClient.getInstance().addScreen(room = new FeedbackScreen());
        GameClient.currentScreen = room;
    }
}
