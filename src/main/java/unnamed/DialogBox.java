package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

import main.MMidlet;

/**
 * A one-line text field on a BaseScreen. constraints: 0 text, 1 digits, 2 password (shown as '*'),
 * 99 digits filling the '_' places of a template such as "__.__.____". Typed characters arrive as
 * key codes of 32 and up; in text and password fields a digit key is multi-tap (repeated presses
 * within a second cycle through the key's characters). Slot 19 deletes before the caret, 14 and 15
 * move it, and every other slot goes on to the screen. A tap opens the phone's own editor.
 */
public final class DialogBox extends MenuItem {
    /**
     * Characters per digit key for each key layout (setMode): 0 Nokia and 1 remapped keypads give
     * the letters first, 2 gives the digit first.
     */
    private static final String[][] KEY_CHARS = {
            {" 0", ".,?!_-@1", "abc2", "def3", "ghi4", "jkl5", "mno6", "pqrs7", "tuv8", "wxyz9"},
            {" 0", ".,?!_-@1", "abc2", "def3", "ghi4", "jkl5", "mno6", "pqrs7", "tuv8", "wxyz9"},
            {"0 ", "1.,?!_-@", "2abc", "3def", "4ghi", "5jkl", "6mno", "7pqrs", "8tuv", "9wxyz"}
    };
    private static final long TAP_TIMEOUT = 1000L;
    private static int keyMode = 2;

    private String text;
    private int maxLength;
    private int constraints;
    private String template;
    private int caret;
    private int pendingKey = -1;
    private long lastTapTime;

    public DialogBox() {
        this("", 160, 0);
    }

    public DialogBox(String text, int maxLength, int constraints) {
        this.text = text == null ? "" : text;
        this.maxLength = maxLength;
        this.constraints = constraints;
        this.caret = this.text.length();
        this.clickable = true;
    }

    /**
     * Chooses the key layout: 1 on keypads remapped by GameCanvas, 0 on Nokia, 2 elsewhere.
     */
    public static void setMode(int mode) {
        keyMode = mode;
    }

    static int getConstraints(DialogBox box) {
        return box.constraints;
    }

    /**
     * Ends any multi-tap in progress and puts the caret after the last character.
     */
    static void resetInput(DialogBox box) {
        box.commit();
        box.caret = box.text.length();
    }

    /**
     * The text; in a template field the template with its '_' places filled by the digits typed.
     */
    public String getText() {
        if (this.constraints != 99 || this.template == null) {
            return this.text;
        }
        StringBuffer sb = new StringBuffer();
        int next = 0;
        for (int i = 0; i < this.template.length(); i++) {
            char c = this.template.charAt(i);
            if (c == '_' && next < this.text.length()) {
                sb.append(this.text.charAt(next++));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        this.caret = this.text.length();
        commit();
    }

    public void clear() {
        setText("");
    }

    /**
     * Takes the text entered in the phone's editor; a template field keeps only its digits.
     */
    public void applyInput(String input) {
        if (this.constraints == 99) {
            StringBuffer digits = new StringBuffer();
            for (int i = 0; i < input.length(); i++) {
                if (input.charAt(i) >= '0' && input.charAt(i) <= '9') {
                    digits.append(input.charAt(i));
                }
            }
            input = digits.toString();
        }
        setText(input);
    }

    /**
     * Leaves editing: a pending multi-tap character is kept and the field is idle again.
     */
    public void close() {
        commit();
        this.enabled = true;
    }

    public void setConstraints(int constraints) {
        this.constraints = constraints;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    public void setCaret(int caret) {
        this.caret = caret < 0 ? 0 : (caret > this.text.length() ? this.text.length() : caret);
        commit();
    }

    private void commit() {
        this.pendingKey = -1;
        this.holdCount = 0;
    }

    /**
     * How many characters fit: the '_' places of a template, otherwise maxLength.
     */
    private int limit() {
        if (this.constraints == 99 && this.template != null) {
            int places = 0;
            for (int i = 0; i < this.template.length(); i++) {
                if (this.template.charAt(i) == '_') {
                    places++;
                }
            }
            return places;
        }
        return this.maxLength;
    }

    private boolean insert(char c) {
        commit();
        if (this.text.length() >= limit()) {
            return false;
        }
        this.text = this.text.substring(0, this.caret) + c + this.text.substring(this.caret);
        this.caret++;
        return true;
    }

    private void typeDigitKey(int digit) {
        String chars = KEY_CHARS[keyMode][digit];
        long now = System.currentTimeMillis();
        if (digit == this.pendingKey && this.holdCount > 0 && now - this.lastTapTime < TAP_TIMEOUT && this.caret > 0) {
            // Another press of the same key replaces the character it typed with the next one.
            this.text = this.text.substring(0, this.caret - 1) + chars.charAt(this.holdCount % chars.length()) + this.text.substring(this.caret);
            this.holdCount++;
        } else if (insert(chars.charAt(0))) {
            this.pendingKey = digit;
            this.holdCount = 1;
        }
        this.lastTapTime = now;
    }

    public boolean handleKey(int key) {
        if (key >= 32) {
            if (key >= '0' && key <= '9' && (this.constraints == 0 || this.constraints == 2)) {
                typeDigitKey(key - '0');
            } else if ((key >= '0' && key <= '9') || this.constraints == 0 || this.constraints == 2) {
                insert((char) key);
            }
            return false;
        }
        if (key == 19) {
            if (this.caret > 0) {
                this.text = this.text.substring(0, this.caret - 1) + this.text.substring(this.caret);
                this.caret--;
            }
            commit();
            return false;
        }
        // Left and right move the caret; at either end the key goes on to the screen.
        if (key == 14 && this.caret > 0) {
            setCaret(this.caret - 1);
            return false;
        }
        if (key == 15 && this.caret < this.text.length()) {
            setCaret(this.caret + 1);
            return false;
        }
        return true;
    }

    /**
     * Every frame: a multi-tap character is kept once its key has rested for a second.
     */
    public void refresh() {
        if (this.pendingKey != -1 && System.currentTimeMillis() - this.lastTapTime >= TAP_TIMEOUT) {
            commit();
        }
    }

    private String shownText() {
        if (this.constraints == 2) {
            StringBuffer stars = new StringBuffer();
            for (int i = 0; i < this.text.length(); i++) {
                stars.append('*');
            }
            return stars.toString();
        }
        return getText();
    }

    private int shownCaret() {
        if (this.constraints != 99 || this.template == null) {
            return this.caret;
        }
        int filled = 0;
        int i = 0;
        for (; i < this.template.length() && filled < this.caret; i++) {
            if (this.template.charAt(i) == '_') {
                filled++;
            }
        }
        return i;
    }

    public void paint(Graphics g) {
        g.setColor(0);
        g.fillRect(this.x, this.y, this.width, this.height);
        g.setColor(3114888);
        g.drawRect(this.x, this.y, this.width, this.height);
        String shown = shownText();
        int caretAt = shownCaret();
        // Leading characters are dropped until the text up to the caret fits in the box.
        int start = 0;
        while (start < caretAt && TextRenderer.stringWidth(shown.substring(start, caretAt)) > this.width - 6) {
            start++;
        }
        int clipX = g.getClipX();
        int clipY = g.getClipY();
        int clipWidth = g.getClipWidth();
        int clipHeight = g.getClipHeight();
        g.clipRect(this.x + 1, this.y + 1, this.width - 1, this.height - 1);
        int textY = this.y + (this.height - TextRenderer.lineHeight) / 2;
        TextRenderer.drawText(g, shown.substring(start), this.x + 3, textY, 0);
        if (isSelected() && GameClient.frameCounter / 5 % 2 == 0) {
            int caretX = this.x + 3 + TextRenderer.stringWidth(shown.substring(start, caretAt));
            g.setColor(16777215);
            g.drawLine(caretX, textY, caretX, textY + TextRenderer.lineHeight - 1);
        }
        g.setClip(clipX, clipY, clipWidth, clipHeight);
    }

    /**
     * A tap opens the phone's editor with this text; TextBoxListener takes the result back.
     */
    public void fire() {
        int boxConstraints = TextField.ANY;
        if (this.constraints == 1) {
            boxConstraints = TextField.NUMERIC;
        } else if (this.constraints == 2) {
            boxConstraints = TextField.ANY | TextField.PASSWORD;
        }
        int size = this.constraints == 99 && this.template != null ? this.template.length() : this.maxLength;
        TextBox box = new TextBox(this.parent != null ? this.parent.title : "", getText(), size, boxConstraints);
        box.addCommand(new Command(Labels.getOk(), Command.OK, 1));
        box.addCommand(new Command(Labels.getCancel(), Command.CANCEL, 1));
        box.setCommandListener(new TextBoxListener(this, box));
        Display.getDisplay(MMidlet.getInstance()).setCurrent(box);
    }
}
