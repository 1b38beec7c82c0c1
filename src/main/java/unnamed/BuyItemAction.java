/*
 * Asks the user to confirm buying an item with OK, cancel and a blank-labelled third command. The
 * follow-up actions reach the screen through getScreen.
 */
package unnamed;

final class BuyItemAction implements Action {
    private final MenuScreen screen;

    BuyItemAction(MenuScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        this.screen.showMessage("Bạn muốn mua item ?",
                new Command2(Labels.getOk(), new SubmitInputAction(this)),
                new Command2(Labels.getCancel(), new EnableInputAction(this)),
                new Command2("", new IdleAction(this)));
    }

    static MenuScreen getScreen(BuyItemAction action) {
        return action.screen;
    }

}
