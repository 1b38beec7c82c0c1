/*
 * Toggles the screen's popup and fills it with two labelled entries, each bound to an action built
 * from this command.
 */
package unnamed;

final class ItemMenuCommand implements Action {
    private final MenuScreen screen;

    ItemMenuCommand(MenuScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        screen.popupOpen = !screen.popupOpen;
        String[] labels = {"X\u00f3a", "G\u1eedi tin nh\u1eafn"};
        Action[] actions;
        (actions = new Action[2])[0] = new DeleteMailAction(this);
        actions[1] = new NewChatAction(this);
        screen.setup(labels, actions, screen.createActionCommand(Labels.getSelect()), screen.createBackCommand(Labels.getClose()), 0);
    }

    /**
     * Reads the private screen field for code that holds only this command.
     */
    static MenuScreen getScreen(ItemMenuCommand itemMenuCommand) {
        return itemMenuCommand.screen;
    }
}
