package unnamed;

import main.GameCanvas;

final class LoadBoardTask implements Action {
    private final ProfileScreen screen;

    LoadBoardTask(ProfileScreen screen) {
        this.screen = screen;
    }

    public final void run() {
        // The previous screen becomes the only screen, hidden, and current before the saved fields
        // are restored.
        GameClient.instance.clearScreens();
        GameClient.instance.addScreen(this.screen.previous);
        this.screen.previous.visible = false;
        GameClient.currentScreen = this.screen.previous;
        // Snapshot entries 0 to 6 map to name, password, nick, title, timestamp, score and board.
        // The array needs at least seven entries.
        GameCanvas.gameData.name = ProfileScreen.playerSnapshot[0];
        GameCanvas.gameData.password = ProfileScreen.playerSnapshot[1];
        GameCanvas.gameData.nick = ProfileScreen.playerSnapshot[2];
        GameCanvas.gameData.title = ProfileScreen.playerSnapshot[3];
        GameCanvas.gameData.timestamp = ProfileScreen.playerSnapshot[4];
        GameCanvas.gameData.score = ProfileScreen.playerSnapshot[5];
        GameCanvas.gameData.board = ProfileScreen.playerSnapshot[6];

    }
}
