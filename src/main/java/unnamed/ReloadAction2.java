/*
 * Exit action of the game menu: calls reloadScreen on the shared GameClient instance.
 */
package unnamed;

final class ReloadAction2 implements Action {

	ReloadAction2(final GameMenu gameScreen) {

	}

	public final void execute() {
		GameClient.instance.reloadScreen();
	}
}
