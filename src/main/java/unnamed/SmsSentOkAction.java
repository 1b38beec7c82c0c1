package unnamed;

final class SmsSentOkAction implements Action
{
    private final Dialog dialog;
    
    SmsSentOkAction(final Dialog dialog) {
        this.dialog = dialog;
    }
    
    /**
     * The dialog flag is cleared before the login screen is opened.
     */
    public final void execute() {
        GameClient.currentScreen.dialogOpen = false;
        RequestAction2.getHost(Dialog.getOwner(this.dialog)).openLoginScreen();
    }
}
