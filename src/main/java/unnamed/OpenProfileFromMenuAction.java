/*
 * Clears the app's screens, enters the shared profile screen with the menu screen as its origin,
 * makes it current, then calls Text.sendUserCode12.
 */
package unnamed;

final class OpenProfileFromMenuAction implements Action {
    private final OpenGroupMenuCommand owner;

    OpenProfileFromMenuAction(OpenGroupMenuCommand p) {
        this.owner = p;
    }



    public final void execute() {
        OpenGroupMenuCommand.getApp(this.owner).clearScreens();
        GameClient.profileScreen.enter(GameClient.menuScreen);
        GameClient.currentScreen = GameClient.profileScreen;
        Text.sendUserCode12();
    }
}
