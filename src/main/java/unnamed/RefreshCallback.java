package unnamed;

final class RefreshCallback implements Action {
    /**
     * The screen argument is not kept, and run always reopens the login screen.
     */
    RefreshCallback(RegisterScreen screen) {}

    public final void execute() {
        GameClient.getInstance().openLoginScreen();
    }
}
