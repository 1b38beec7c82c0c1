/*
 * Callback given with the recharge SMS: removes the recharge screen, then shows a confirmation on
 * whichever screen is current.
 */
package unnamed;

final class SendSuccessCommand implements Action {
    private final WinRechargeScreen screen;

    SendSuccessCommand(WinRechargeScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        GameClient.getInstance().removeScreen(screen);
        GameClient.currentScreen.showConfirm("G\u1eedi th\u00e0nh c\u00f4ng.");
    }
}
