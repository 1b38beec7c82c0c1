package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Static text drawing on the small system font that FontUtil measures with. Every draw call takes
 * (g, text, x, y, align): y is the top of the text and align is 0 LEFT, 1 RIGHT, any other HCENTER. Text is
 * drawn white, because callers set no colour and mostly draw on dark fills. The other draw names
 * callers use are the same plain draw.
 */
public final class TextRenderer {
    private static Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    /**
     * The font height in pixels.
     */
    public static int lineHeight = FontUtil.fontHeight();
    /**
     * The pitch of stacked lines: one pixel more than the font height.
     */
    public static int lineSpacing = lineHeight + 1;

    private static int anchorOf(int align) {
        // Any other value draws centred on x, as HelpScreen's 20 with each line's centre as x.
        if (align == 0) {
            return Graphics.TOP | Graphics.LEFT;
        } else if (align == 1) {
            return Graphics.TOP | Graphics.RIGHT;
        }
        return Graphics.TOP | Graphics.HCENTER;
    }

    public static void drawText(Graphics g, String s, int x, int y, int align) {
        g.setFont(font);
        g.setColor(16777215);
        g.drawString(s, x, y, anchorOf(align));
    }

    /**
     * The highlighted variant: gold text with a 1 px black outline made of eight shifted copies.
     */
    public static void drawOutlined(Graphics g, String s, int x, int y, int align) {
        int anchor = anchorOf(align);
        g.setFont(font);
        g.setColor(0);
        for (int dy = -1; dy <= 1; dy++) {
            for (int dx = -1; dx <= 1; dx++) {
                if (dx != 0 || dy != 0) {
                    g.drawString(s, x + dx, y + dy, anchor);
                }
            }
        }
        g.setColor(16766720);
        g.drawString(s, x, y, anchor);
    }

    public static void drawString(Graphics g, String s, int x, int y, int align) { drawText(g, s, x, y, align); }
    public static void drawAnchoredText(Graphics g, String s, int x, int y, int align) { drawText(g, s, x, y, align); }
    public static void drawLabel(Graphics g, String s, int x, int y, int align) { drawText(g, s, x, y, align); }
    public static void drawTextCentered(Graphics g, String s, int x, int y, int align) { drawText(g, s, x, y, align); }
    public static void drawAligned(Graphics g, String s, int x, int y, int align) { drawText(g, s, x, y, align); }
    public static void drawTextAligned(Graphics g, String s, int x, int y, int align) { drawText(g, s, x, y, align); }
    public static void drawMessageLine(Graphics g, String s, int x, int y, int align) { drawText(g, s, x, y, align); }
    public static void drawCount(Graphics g, String s, int x, int y, int align) { drawText(g, s, x, y, align); }
    public static void drawCounterText(Graphics g, String s, int x, int y, int align) { drawText(g, s, x, y, align); }
    public static void drawOptionText(Graphics g, String s, int x, int y, int align) { drawText(g, s, x, y, align); }
    public static void drawRight(Graphics g, String s, int x, int y, int align) { drawText(g, s, x, y, align); }
    public static void drawScrolling(Graphics g, String s, int x, int y, int align) { drawText(g, s, x, y, align); }
    public static void drawTextAt(Graphics g, String s, int x, int y, int align) { drawText(g, s, x, y, align); }
    public static void drawTextLine(Graphics g, String s, int x, int y, int align) { drawText(g, s, x, y, align); }

    /**
     * The width of s in pixels; the other width names callers use are this one.
     */
    public static int stringWidth(String s) {
        return font.stringWidth(s);
    }

    public static int textWidth(String s) { return stringWidth(s); }
    public static int measureWidth(String s) { return stringWidth(s); }
    public static int measure(String s) { return stringWidth(s); }
    public static int width(String s) { return stringWidth(s); }

    /**
     * Splits s into lines that fit maxWidth, as FontUtil.wrapText does; the other wrap names are this one.
     */
    public static String[] wrapText(String s, int maxWidth) {
        return FontUtil.wrapText(s, maxWidth);
    }

    public static String[] wrapLines(String s, int maxWidth) { return wrapText(s, maxWidth); }
    public static String[] wrap(String s, int maxWidth) { return wrapText(s, maxWidth); }
    public static String[] wrapWords(String s, int maxWidth) { return wrapText(s, maxWidth); }
}
