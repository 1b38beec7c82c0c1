/*
 * Builds one MainMenuScreen at construction; each execute clears the app's screens, adds that same
 * instance and makes it current.
 */
package unnamed;

final class NewScreenAction implements Action {

	private MainMenuScreen	newScreen;

	NewScreenAction(final MainMenuAction2 owner) {
		this.newScreen = new MainMenuScreen();
	}

	public final void execute() {
		GameClient.getInstance().clearScreens();
		GameClient.getInstance().addScreen(this.newScreen);
		GameClient.currentScreen = this.newScreen;
	}
}
