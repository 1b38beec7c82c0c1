package unnamed;

final class CloseAction implements Action
{
    private final Dialog dialog;
    
    CloseAction(final Dialog dialog) {
        this.dialog = dialog;
    }
    
    /**
     * The dialog flag is cleared before the notifier of this dialog's request is reset.
     */
    public final void execute() {
        GameClient.currentScreen.dialogOpen = false;
        RequestScreen.getNotifier(Dialog.getRequest(this.dialog)).resetNotify();
    }
}
