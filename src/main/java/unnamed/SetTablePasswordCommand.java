/*
 * Sends the input panel's text and the selected id as a Packet(0, 66), then closes the panel and
 * clears menuPanel.
 */
package unnamed;

final class SetTablePasswordCommand implements Action
{
    private final TableScreen screen;

    SetTablePasswordCommand(TableScreen gamescreen)
    {
        this.screen = gamescreen;
    }

    public final void execute()
    {
        // A null or non-numeric selectedId throws NumberFormatException here, before any packet is
        // built.
        Integer.parseInt(PagedItemMenu.selectedId);
        String s = screen.menuPanel.getText();
        Packet packet = new Packet(0, 66);
        // selectedId must fit a short (-32768..32767), or NumberFormatException stops before
        // anything is sent.
        PacketIo.writeShort(Short.parseShort(PagedItemMenu.selectedId), packet);
        PacketIo.writeString(s, packet);
        Dispatcher.send(packet);
        // closeInput needs the panel, so menuPanel is cleared only after this call.
        screen.closeInput(screen.menuPanel);
        screen.menuPanel = null;
    }
}
