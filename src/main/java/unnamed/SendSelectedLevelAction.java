/*
 * Sends the selected shop entry's level, as text, through Text.sendParsedCode.
 */
package unnamed;

final class SendSelectedLevelAction implements Action {
    private final PlayerListPanel panel;

    SendSelectedLevelAction(PlayerListPanel p) {
        this.panel = p;
    }



    public final void execute() {
        ShopScreen list = PlayerListPanel.ownerOf(this.panel);
        // An empty entries list sends the empty string instead of reading selectedIndex10.
        String level = "";
        if (list.entries.size() > 0) {
            level = ((PlayerInfo) list.entries.elementAt(list.selectedIndex10)).level + "";
        }
        Text.sendParsedCode(level);
    }
}
