package unnamed;

final class ShowScreenCommand implements Action {
    private final DialogBox form;
    private final FriendListScreen2 screen;

    ShowScreenCommand(FriendListScreen2 screen, DialogBox form) {
        this.screen = screen;
        this.form = form;
    }

    /**
     * Reopens the form given at construction on its screen.
     */
    public final void execute() {
        screen.closeInput(form);
    }
}
