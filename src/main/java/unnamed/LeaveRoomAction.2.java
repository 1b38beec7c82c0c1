package unnamed;

final class LeaveRoomAction implements Action {
    private final MessageReadScreen screen;

    LeaveRoomAction(MessageReadScreen screen) {
        this.screen = screen;
    }

    /**
     * Sends code 53 with the selected index before removing and finishing the screen.
     */
    public final void perform() {
        Network.sendCode53(this.screen.selectedIndex8);
        GameClient.getInstance().removeScreen(this.screen);
        this.screen.finish();
    }
}
