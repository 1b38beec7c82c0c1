package unnamed;

final class RankOption3Command implements Action
{
    private final ItemGridScreen target;
    private final String[] labels;

    RankOption3Command(ItemGridScreen screen, String[] labels)
    {
        this.target = screen;
        this.labels = labels;
    }

    /**
     * Shows the shared top list for rank 3. labels needs at least four entries, and the code
     * sent matches the label index.
     */
    public final void execute()
    {
        GameClient.rankingScreen.clear();
        GameClient.getInstance().addScreen(GameClient.rankingScreen);

        // Made current before show() at the end, so show() runs on the top list.
        GameClient.currentScreen = GameClient.rankingScreen;
        GameClient.rankingScreen.title = new StringBuffer().append("Cao thủ ").append(labels[3]).toString();
        GameClient.rankingScreen.parentScreen = target;
        Text.sendCode14(3);
        GameClient.currentScreen.showWaiting();
    }
}
