/*
 * Deletes the highlighted mail: it reads the ListRow at the screen's selectedIndex, sends its
 * mailId through Text.sendCode53 and then shows the waiting indicator.
 */
package unnamed;

final class DeleteMailAction implements Action {
    private final ItemMenuCommand screen;

    DeleteMailAction(ItemMenuCommand screen) {
        this.screen = screen;
    }

    public final void execute() {
        // An empty list does nothing, since elementAt would throw there, but a non-empty list
        // still needs selectedIndex to be in range.
        if (ItemMenuCommand.getScreen(this.screen).items.size() > 0) {
            ListRow row = (ListRow)ItemMenuCommand.getScreen(this.screen).items.elementAt(ItemMenuCommand.getScreen(this.screen).selectedIndex);
            Text.sendCode53(row.mailId);
            ItemMenuCommand.getScreen(this.screen).showWaiting();
        }

    }
}
