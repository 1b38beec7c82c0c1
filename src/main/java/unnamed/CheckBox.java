/*
 * A two-state menu item drawn from one shared sprite image. Key code 16 toggles it, and paint
 * picks the upper or lower 16x18 frame by state.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class CheckBox extends MenuItem {
    private String label;
    public boolean checked;
    private static Image checkImage;
    /**
     * Holds 0 or 1, picks the sprite row painted, and is flipped by handleKey together with
     * checked.
     */
    public int state = 0;

    static {
        // Any failure loading the image is swallowed, which leaves checkImage null for paint.
        try {
            if (checkImage == null) {
                checkImage = ImageLoader.loadImage(20);
            }
        } catch (Exception e) {
            ;
        }

    }

    public CheckBox() {
    }

    public CheckBox(String label, int x, int y, int state) {
        this.label = label;
        this.x = x;
        this.y = y;
        this.checked = true;
        // Leaves 20 px beyond the label text for the box sprite; paint draws the label 15 px right
        // of x.
        this.width = TextRenderer.stringWidth(label) + 20;
        this.height = 20;
        this.centerCommand = new Command2(Labels.getSelect(), new NoOpAction3(this));
    }

    public final void paint(Graphics g) {
        if (this.state == 0) {
            // Frames are 16x18 and stacked vertically: source y 0 is drawn for state 0 and source
            // y 18 for state 1. The anchor 20 is TOP|LEFT.
            g.drawRegion(checkImage, 0, 0, 16, 18, 0, this.x, this.y - 4, 20);
        } else {
            g.drawRegion(checkImage, 0, 18, 16, 18, 0, this.x, this.y - 4, 20);
        }

        TextRenderer.drawLabel(g, this.label, this.x + 15, this.y, 0);
    }

    public final void refresh() {
    }

    /**
     * Nothing reads a listener: the screen reads state itself when it needs it.
     */
    public final void setListener(BaseScreen listener) {
    }

    public final boolean handleKey(int keyCode) {
        // Returns false after toggling and true for any other key, so the caller can tell whether
        // the box acted.
        if (keyCode == 16) {
            this.checked = !this.checked;
            this.state = (this.state + 1) % 2;
            return false;
        } else {
            return true;
        }
    }

    public final void paintBorder(Graphics g) {
        g.setColor(0);
        g.fillRoundRect(this.x - 4, this.y - 5, this.width + 2, this.height + 2, 9, 9);
        g.setColor(4649972);
        g.drawRoundRect(this.x - 4, this.y - 5, this.width + 2, this.height + 2, 9, 9);
    }
}
