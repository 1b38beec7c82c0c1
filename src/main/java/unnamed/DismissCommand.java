/*
 * Removes the given feedback screen from the client, then sets the global paused flag back to
 * false.
 */
package unnamed;

final class DismissCommand implements Action
{
    private final FeedbackScreen dialog;

    DismissCommand(FeedbackScreen room)
    {
        this.dialog = room;
    }

    public final void execute()
    {
        GameClient.getInstance().removeScreen(dialog);
        GameClient.paused = false;
    }
}
