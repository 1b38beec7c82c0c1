package unnamed;

final class SendUserAction implements Action {

    SendUserAction(final FriendMenu owner) {
    }



    /**
     * Sends the current user field, then shows a waiting indicator.
     */
    public final void execute() {
        Requests.sendCode42(UserAccount.userField);
        GameApp.currentScreen.showWaiting();
    }
}
