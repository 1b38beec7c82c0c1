package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Outlined title text on the small system font. x is the left edge and y the middle of the line.
 * drawText takes a fill colour, an outline colour and the outline weight (copies are shifted by
 * less than that many pixels on each axis).
 */
public final class TextPainter {
    private static final Font FONT = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);

    public static void drawText(Graphics g, String s, int x, int y, int fill, int outline, int weight) {
        int top = y - TextRenderer.lineHeight / 2;
        g.setFont(FONT);
        g.setColor(outline);
        for (int dy = 1 - weight; dy < weight; dy++) {
            for (int dx = 1 - weight; dx < weight; dx++) {
                if (dx != 0 || dy != 0) {
                    g.drawString(s, x + dx, top + dy, Graphics.TOP | Graphics.LEFT);
                }
            }
        }
        g.setColor(fill);
        g.drawString(s, x, top, Graphics.TOP | Graphics.LEFT);
    }

    /**
     * Draws len characters of text from start in white and returns their width, for Text's font
     * wrapper.
     */
    public int drawStringClipped(Graphics g, String text, int start, int len, int x, int y, int anchor) {
        g.setFont(FONT);
        g.setColor(16777215);
        g.drawSubstring(text, start, len, x, y, anchor);
        return FONT.substringWidth(text, start, len);
    }

}
