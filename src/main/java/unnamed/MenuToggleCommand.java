/*
 * Toggles the chat screen's popup and fills it with four labelled entries and their actions, plus
 * select and close commands.
 */
package unnamed;

final class MenuToggleCommand implements Action {
    private final ChatScreen screen;

    MenuToggleCommand(ChatScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        screen.popupOpen = !screen.popupOpen;
        String[] labels = {"Bi\u1ec3u t\u01b0\u1ee3ng vui", "Th\u00eam b\u1ea1n chat", "\u0110\u00f3ng",
                "\u0110\u00f3ng h\u1ebft"};
        // Labels and actions are matched by index, so both arrays must keep the same length and
        // order.
        Action[] actions;
        (actions = new Action[4])[0] = new BeginDialogAction(this);
        actions[1] = new OpenAddChatFriendAction(this);
        actions[2] = new RemoveItemAction(this);
        actions[3] = new ReturnToPreviousAction(this);
        screen.setup(labels, actions, screen.createActionCommand("Ch\u1ecdn"), screen.createBackCommand("\u0110\u00f3ng"), 0);
    }

    /**
     * Reads the private screen field for code that holds only this command.
     */
    static ChatScreen getScreen(MenuToggleCommand menuToggleCommand) {
        return menuToggleCommand.screen;
    }
}
