package unnamed;

final class DismissCommand implements Action
{
    private final Room dialog;

    DismissCommand(Room room)
    {
        this.dialog = room;
    }

    /**
     * Removes the room and clears the global paused flag.
     */
    public final void execute()
    {
        GameClient.getInstance().removeRoom(dialog);
        GameClient.paused = false;
    }
}
