package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

/**
 * The chat lines of one friend tab. Each message is wrapped to the screen width and drawn from y
 * down to the chat input box; when they do not fit, the newest lines stay in view.
 */
public final class ChatHistory {
    private final int x;
    private final int y;
    /**
     * lines and directions are parallel: 1 for an incoming line, 0 for one of ours.
     */
    private final Vector lines = new Vector();
    private final Vector directions = new Vector();

    public ChatHistory(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public final void addLine(String text, String sender, int direction) {
        String[] wrapped = FontUtil.wrapText(new StringBuffer().append(sender).append(": ").append(text).toString(), GameCanvas.screenWidth - 6);
        for (int i = 0; i < wrapped.length; i++) {
            lines.addElement(wrapped[i]);
            directions.addElement(new Integer(direction));
        }
    }

    public final void paint(Graphics graphics) {
        // The input box sits at screenHeight - cellSize - 25 (ChatScreen).
        int bottom = GameCanvas.screenHeight - GameClient.cellSize - 25;
        int lineHeight = FontUtil.fontHeight() + 1;
        graphics.setClip(0, y, GameCanvas.screenWidth, bottom - y);
        int visible = (bottom - y) / lineHeight;
        int first = lines.size() - visible;
        if (first < 0) {
            first = 0;
        }
        for (int i = first; i < lines.size(); i++) {
            String line = (String) lines.elementAt(i);
            int top = y + (i - first) * lineHeight;
            if (((Integer) directions.elementAt(i)).intValue() == 1) {
                FontUtil.drawText(graphics, line, x + 3, top, 0);
            } else {
                FontUtil.drawHighlight(graphics, line, x + 3, top, 0);
            }
        }
    }
}
