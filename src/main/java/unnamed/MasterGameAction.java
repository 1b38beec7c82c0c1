package unnamed;

final class MasterGameAction implements Action {

	MasterGameAction(final OpenGroupMenuCommand openGroupMenuCommand) {

	}

	/**
	 * Shows the top list titled with the selected game, parents it to the menu, then sends the
	 * game index.
	 */
	public final void execute() {
		GameClient.rankingScreen.clear();
		GameClient.getInstance().addScreen(GameClient.rankingScreen);
		GameClient.currentScreen = GameClient.rankingScreen;
		GameClient.rankingScreen.title = "Cao thủ " + GameMenu.gameNames[GameMenu.selectedIndex6];
		final RankingScreen screen = GameClient.rankingScreen;
		final MenuScreen menuScreen = GameClient.menuScreen;
		screen.parentScreen = menuScreen;
		Text.sendCode14(GameMenu.selectedIndex6);
	}
}
