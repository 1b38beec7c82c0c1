/*
 * Action that asks the app, reached through the given OpenGroupMenuCommand, to open a null screen.
 */
package unnamed;

final class BackToMenuAction implements Action {

	private final OpenGroupMenuCommand	gameScreen;

	BackToMenuAction(final OpenGroupMenuCommand gameScreen) {
		this.gameScreen = gameScreen;
	}

	public final void execute() {
		this.gameScreen.getApp(this.gameScreen).openNewScreen((BaseScreen) null);
	}
}
