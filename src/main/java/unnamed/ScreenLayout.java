/*
 * Holds shared layout sizes and two helpers. One shortens text to a pixel width using
 * TextRenderer, and the other maps a touch point to a soft-key area in the bottom bar.
 */
package unnamed;

import main.GameCanvas;

public final class ScreenLayout {
    public static int topBarHeight;
    public static int rowHeight;

    static {
        int[] colors = {13959124, 11730610, 52224};
        int[][] palette = {
                {10542066, 5618661, 3057109},
                {10857471, 6055423, 3555561},
                {15183348, 13855977, 12073939},
                {16769186, 16765835, 16762482},
                {10547916, 5629347, 2603638}
        };
        String[] names = {"Xanh", "Xanh ngọc", "Tím", "Cam", "Xanh chuối"};
        rowHeight = 18;
    }

    public static String truncateText(String text, int maxWidth) {
        String result = "";
        for (int index = 0; index < text.length(); index++) {
            // Characters are added one at a time until the width reaches maxWidth. The result then
            // keeps the characters before index - 1 plus "..", so reaching the limit at index 5
            // keeps indexes 0 to 3. Text that never reaches the limit is returned unchanged.
            if (TextRenderer.width(result = result + text.charAt(index)) >= maxWidth)
                return result.substring(0, index - 1) + "..";
        }
        return text;
    }

    // Returns the soft key area under the point: 1 left, 0 middle, 2 right, -1 none.
    public static int getZone(int x, int y) {
        // Only points within topBarHeight of the bottom edge count, and the bar is split at
        // thirdWidth and twoThirdsWidth.
        if (y >= GameCanvas.screenHeight - topBarHeight && y <= GameCanvas.screenHeight) {
            if (x >= 0 && x < GameCanvas.thirdWidth) return 1;
            if (x >= GameCanvas.thirdWidth && x < GameCanvas.twoThirdsWidth) return 0;
            if (x >= GameCanvas.twoThirdsWidth) return 2;
        }
        return -1;
    }
}
