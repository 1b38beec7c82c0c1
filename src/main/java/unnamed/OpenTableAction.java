package unnamed;

final class OpenTableAction implements Action {
    private final HomeMenu owner;

    OpenTableAction(HomeMenu p) {
        this.owner = p;
    }



    public final void execute() {
        HomeMenu.getApp(this.owner).clearScreens();
        // The shared menu screen is added into the table screen before the switch.
        GameApp.tableScreen.addItem(GameApp.menuScreen);
        GameApp.currentScreen = GameApp.tableScreen;
        Requests.sendFdTwo();
    }
}
