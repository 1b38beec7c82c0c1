/*
 * Same as SelectGameAction: shows waiting, then runs the selected game's action.
 */
package unnamed;

final class SelectGameAltAction implements Action {

	SelectGameAltAction(final GameMenu gameScreen) {

	}

	public final void execute() {
		GameClient.currentScreen.showWaiting();
		GameMenu.gameActions[GameMenu.selectedIndex6].execute();
	}
}
