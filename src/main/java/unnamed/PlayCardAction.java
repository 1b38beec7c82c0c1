package unnamed;

final class PlayCardAction implements Action {
    private final ListScreen screen;

    PlayCardAction(ListScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        // The empty check keeps elementAt from throwing. selectedIndex itself must still be within
        // rows.
        if (((ListMenu) ListScreen.menuOf(this.screen)).rows.size() > 0) {
            ListRow row = (ListRow)((ListMenu) ListScreen.menuOf(this.screen)).rows.elementAt(ListScreen.menuOf(this.screen).selectedIndex);
            Text.sendCode42(row.highlight);
            ListScreen.menuOf(this.screen).refresh();
        }

    }
}
