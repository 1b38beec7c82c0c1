package unnamed;

final class MasterGameAction implements Action {

	MasterGameAction(final OpenGroupMenuCommand openGroupMenuCommand) {

	}

	/**
	 * Shows the friend list titled with the selected game, parents it to the menu, then sends the
	 * game index.
	 */
	public final void execute() {
		GameClient.friendList.clear();
		GameClient.getInstance().addScreen(GameClient.friendList);
		GameClient.currentScreen = GameClient.friendList;
		GameClient.friendList.bubbleText = "Cao thủ " + GameMenu.gameNames[GameMenu.selectedIndex6];
		final RankingScreen screen = GameClient.friendList;
		final MenuScreen menuScreen = GameClient.menuScreen;
		screen.parentScreen = menuScreen;
		Text.sendCode14(GameMenu.selectedIndex6);
	}
}
