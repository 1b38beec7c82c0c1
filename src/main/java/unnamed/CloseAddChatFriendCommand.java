package unnamed;

final class CloseAddChatFriendCommand implements Action {
    private final DialogBox form;
    private final ChatScreen screen;

    CloseAddChatFriendCommand(ChatScreen screen, DialogBox form) {
        this.screen = screen;
        this.form = form;
    }

    /**
     * Closes the add-friend box given at construction on its screen.
     */
    public final void execute() {
        screen.closeInput(form);
    }
}
