/*
 * Counts frames during start-up. On the thirtieth tick it lays out the canvas, clears key and
 * pointer state, and opens the login screen.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public final class LoadingTimer {
    private static int frameCount;

    static {
        int[] sizes = {2, 4, 8};
        frameCount = 0;
    }

    /**
     * Fills the full screen width but only a fixed 400 pixels of height.
     */
    public static void drawBlackScreen(Graphics graphics) {
        graphics.setColor(0);
        graphics.fillRect(0, 0, GameCanvas.screenWidth, 400);
    }

    // After 30 ticks the canvas is set up and the login screen is opened.
    public static void tick() {
        // frameCount is never reset here, so the start-up block runs once.
        ++frameCount;
        GameClient.frameCounter++;
        if (frameCount == 30) {
            GameCanvas.updateLayout();
            GameCanvas.clearKeyPressed();
            GameCanvas.clearKeyHeld();
            GameClient.getInstance().initScreen(GameCanvas.screenWidth, GameCanvas.screenHeight);
            GameCanvas.gameState = 1;
            GameCanvas.pointerDown = false;

            try {
                GameCanvas.statusText = "CHUAN BI ";
                GameClient.getInstance().openLoginScreen();
                GameCanvas.loadAvatar();
            } catch (Exception e) {
                // A failure while opening the login screen is not rethrown; its text is appended
                // to statusText instead.
                GameCanvas.statusText = new StringBuffer().append(GameCanvas.statusText).append(" LOI ").append(e.toString()).toString();
            }
        }
    }
}
