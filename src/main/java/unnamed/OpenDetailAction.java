package unnamed;

final class OpenDetailAction implements Action {
    private final HomeMenu owner;

    OpenDetailAction(HomeMenu p) {
        this.owner = p;
    }



    public final void execute() {
        // Screens are cleared before the new detail screen is added and made current.
        HomeMenu.getApp(this.owner).clearScreens();
        DetailScreen details = new DetailScreen();
        details.heading = HomeMenu.getButton(this.owner);
        HomeMenu.getApp(this.owner).addScreen(details);
        GameApp.currentScreen = details;
    }
}
