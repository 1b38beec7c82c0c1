package unnamed;

final class ShowStatusAction implements Action {
    private final String[] values;
    private final ItemGridScreen grid;

    ShowStatusAction(ItemGridScreen grid, String[] values) {
        this.grid = grid;
        this.values = values;
    }

    /**
     * values needs at least 5 entries. The friend list is activated and pushed before it becomes
     * current, and is refreshed last.
     */
    public final void execute() {
        GameClient.friendList.activate();
        GameClient.getInstance().addScreen(GameClient.friendList);
        GameClient.currentScreen = GameClient.friendList;
        GameClient.friendList.statusText = "Cao th\u1ee7 " + this.values[4];
        GameClient.friendList.parentGrid = this.grid;
        Text.sendCode14(4);
        GameClient.currentScreen.refresh();
    }
}
