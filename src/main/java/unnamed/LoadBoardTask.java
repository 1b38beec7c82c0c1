/*
 * Returns from the profile screen to the screen it was opened from and restores the profile fields
 * from the saved snapshot. The screen list is cleared and only the previous screen is added back,
 * with its dialog flag reset, before it becomes current.
 */
package unnamed;

import main.GameCanvas;

final class LoadBoardTask implements Action {
    private final ProfileScreen screen;

    LoadBoardTask(ProfileScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        GameClient.instance.clearScreens();
        GameClient.instance.addScreen(this.screen.previous);
        this.screen.previous.dialogOpen = false;
        GameClient.currentScreen = this.screen.previous;
        // Snapshot indexes 0 to 6 map to message, full name, gender, birthday, address, id card
        // and phone.
        GameCanvas.gameData.message = ProfileScreen.playerSnapshot[0];
        GameCanvas.gameData.fullName = ProfileScreen.playerSnapshot[1];
        GameCanvas.gameData.gender = ProfileScreen.playerSnapshot[2];
        GameCanvas.gameData.birthday = ProfileScreen.playerSnapshot[3];
        GameCanvas.gameData.address = ProfileScreen.playerSnapshot[4];
        GameCanvas.gameData.idCard = ProfileScreen.playerSnapshot[5];
        GameCanvas.gameData.phone = ProfileScreen.playerSnapshot[6];

    }
}
