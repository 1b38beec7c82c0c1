package unnamed;

final class ShowStatusAction implements Action {
    private final String[] values;
    private final ItemGridScreen grid;

    ShowStatusAction(ItemGridScreen grid, String[] values) {
        this.grid = grid;
        this.values = values;
    }

    /**
     * values needs at least 5 entries. The top list is activated and pushed before it becomes
     * current, and is refreshed last.
     */
    public final void execute() {
        GameClient.rankingScreen.clear();
        GameClient.getInstance().addScreen(GameClient.rankingScreen);
        GameClient.currentScreen = GameClient.rankingScreen;
        GameClient.rankingScreen.title = "Cao th\u1ee7 " + this.values[4];
        GameClient.rankingScreen.parentScreen = this.grid;
        Text.sendCode14(4);
        GameClient.currentScreen.showWaiting();
    }
}
