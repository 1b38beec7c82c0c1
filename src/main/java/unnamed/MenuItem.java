package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Base for items placed on a BaseScreen. Items start enabled.
 */
public abstract class MenuItem {
    public boolean enabled;
    public boolean selected = false;
    public int height;
    public int width;
    public int x;
    public int y;
    public int ownerX = 0;
    public int ownerY = 0;
    public BaseScreen parent;
    public Command2 leftCommand;
    public Command2 rightCommand;
    public Command2 centerCommand;
    public int index = 0;
    public boolean pressed = false;
    /**
     * Repeated presses of one key on the item (multi-tap); the screen resets it when it acts on a key itself.
     */
    public int holdCount;
    /**
     * A tap on the focused item runs fire() only when this is set.
     */
    public boolean clickable;

    public MenuItem() {
        this.enabled = true;
    }

    public final boolean isSelected() {
        // An item with no parent is never selected.
        return this.parent == null ? false : this.parent.isSelected(this);
    }

    public abstract void paint(Graphics g);

    public abstract void refresh();

    public void setBounds(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getHeight() {
        return this.height;
    }

    public int getWidth() {
        return this.width;
    }

    public final void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    /**
     * The parent must not be null. Its posX and posY are copied now, so later moves of the parent
     * are not reflected here.
     */
    public final void setParent(BaseScreen parent) {
        this.parent = parent;
        this.ownerX = this.parent.posX;
        this.ownerY = this.parent.posY;
    }

    public abstract boolean handleKey(int keyCode);

    public void onKey(int keyCode) {
    }

    public void onFocus() {
    }

    public boolean handleInput(boolean[] keys) {
        return false;
    }

    /**
     * Runs when the focused item is tapped and clickable is set. Items that open an editor override it.
     */
    public void fire() {
    }

    /**
     * Disables the item and always returns false.
     */
    public final boolean deactivate() {
        return this.enabled = false;
    }

    /**
     * Draws a frame 1 px outside the item bounds on every side.
     */
    public void paintBorder(Graphics g) {
        g.setColor(16771584);
        g.drawRect(this.x - 1, this.y - 1, this.width + 2, this.height + 2);
    }
}
