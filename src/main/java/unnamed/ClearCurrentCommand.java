/*
 * Closes the table screen's current input panel through closeInput, then clears menuPanel so the
 * screen no longer holds it.
 */
package unnamed;

final class ClearCurrentCommand implements Action
{
    private final TableScreen screen;

    ClearCurrentCommand(TableScreen gamescreen)
    {
        this.screen = gamescreen;
    }

    public final void execute()
    {
        screen.closeInput(screen.menuPanel);
        screen.menuPanel = null;
    }
}
