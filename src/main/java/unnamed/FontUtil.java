/*
 * Keeps one small system font and uses it to measure, draw and word-wrap strings. drawText and
 * drawHighlight set that font and a fixed colour before drawing. wrapText builds each line by
 * measuring a growing prefix with measureWidth and then backing up to a word boundary.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class FontUtil {
    /**
     * Font.getFont(0, 0, 8) asks for the system face, plain style and small size, and every method
     * below measures or draws with this one font.
     */
    private static Font font = Font.getFont(0, 0, 8);

    public static int stringWidth(String s) {
        return font.stringWidth(s);
    }

    // Characters from U+7530 upwards are counted as a fixed 20 pixels wide.
    private static int measureWidth(String s) {
        int width = 0;
        for (int i = 0; i < s.length(); i++) {
            char ch;
            width += (int) (ch = s.charAt(i)) >= 30000 ? 20 : font.charWidth(ch);
        }

        return width;
    }

    public static int fontHeight() {
        return font.getHeight();
    }

    /**
     * The align argument is not read here, so the string is always placed with anchor 20, which is
     * TOP|LEFT.
     */
    public static void drawHighlight(Graphics graphics, String s, int x, int y, int align) {
        graphics.setFont(font);
        graphics.setColor(16766720);
        graphics.drawString(s, x, y, 20);
    }

    public static void drawText(Graphics graphics, String s, int x, int y, int align) {
        graphics.setFont(font);
        graphics.setColor(16777215);
        int anchor = 0;
        // Align 0 gives TOP|LEFT (20), 1 gives TOP|HCENTER (17) and 2 gives TOP|RIGHT (24); any
        // other value leaves anchor 0, which MIDP treats as TOP|LEFT.
        if (align == 0) {
            anchor = 20;
        } else if (align == 1) {
            anchor = 17;
        } else if (align == 2) {
            anchor = 24;
        }

        graphics.drawString(s, x, y, anchor);
    }

    public static String[] wrapText(String s, int maxWidth) {
        Vector vector = new Vector();
        int length;
        // Strings of zero or one character come back as a single line without being measured.
        if ((length = s.length()) <= 1) return new String[]{
                s
        };
        String line = "";
        int start = 0;
        int end = 0;

        while (true) {
            if (measureWidth(line) > maxWidth) {
                if (end > 0) {
                    --end;
                }
            } else {
                line = line + s.charAt(end);
                ++end;
                if (s.charAt(end) != '\n') {
                    if (end < length - 1) {
                        continue;
                    }

                    end = length - 1;
                }
            }

            // When the break falls inside a word, end walks back until the next character is a
            // newline, or a space that follows a non-space. For "ab cd" with end on 'c', end stops
            // on 'b' and the line is "ab"; if no such point exists after start, the first break is
            // kept.
            if (end != length - 1 && s.charAt(end + 1) != ' ') {
                int lastSpace = end;

                while (s.charAt(end + 1) != '\n' && (s.charAt(end + 1) != ' ' || s.charAt(end) == ' ') && end != start) {
                    --end;
                }

                if (end == start) {
                    end = lastSpace;
                }
            }

            String piece;
            if ((piece = s.substring(start, end + 1)).endsWith("\n")) {
                piece = piece.substring(0, piece.length() - 1);
            }

            vector.addElement(piece);
            if (end == length - 1) {
                break;
            }

            // Spaces after the break are skipped so the next line starts on a non-space, and the
            // scan stops at the last index.
            for (start = end + 1; start != length - 1 && s.charAt(start) == ' '; ++start) {
            }

            if (start == length - 1) {
                break;
            }

            end = start;
            line = "";
        }

        String[] lines = new String[vector.size()];

        for (int k = 0; k < vector.size(); ++k) {
            lines[k] = (String) vector.elementAt(k);
        }

        return lines;
    }
}
