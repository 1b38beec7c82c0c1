/*
 * Sends the input panel's text, shows it on seat 0 and then closes and clears the panel. The text
 * is read before closeInput, while the panel still holds it.
 */
package unnamed;

final class SendTableChatCommand implements Action
{
    private final TableScreen screen;

    SendTableChatCommand(TableScreen gamescreen)
    {
        this.screen = gamescreen;
    }

    public final void execute()
    {
        Text.sendConfigText(screen.menuPanel.getText());
        screen.seats[0].showMessage(screen.menuPanel.getText());
        screen.closeInput(screen.menuPanel);
        screen.menuPanel = null;
    }
}
