/*
 * Shows the waiting indicator, then runs the game menu's action for the selected game index.
 */
package unnamed;

final class SelectGameAction implements Action {

	SelectGameAction(final GameMenu gameScreen) {

	}

	public final void execute() {
		GameClient.currentScreen.showWaiting();
		GameMenu.gameActions[GameMenu.selectedIndex6].execute();
	}
}
