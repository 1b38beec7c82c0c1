/*
 * A single-line text label drawn at its own position plus its owner's offset. Its height is the
 * font height plus three pixels, its width is the label's measured width, and it never consumes a
 * key.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import main.GameCanvas;

public final class TextItem extends MenuItem {
   private String label;

   public TextItem() {
	}

   public TextItem(String label, int x, int y) {
		this.x = x;
		this.y = y;
		this.label = label;
	}

   public final void setLabel(String label) {
		this.label = label;
	}

   public final String getLabel() {
		String text = this.label;
		return text;
	}

   public final void paint(Graphics g) {
		// When attached to a parent, drawing is clipped to start one pixel below the parent's top
		// bar, so a scrolled label never paints over that bar.
		if(this.parent != null) {
			g.setClip(this.parent.posX,  this.parent.posY + ScreenLayout.topBarHeight + 1, GameCanvas.screenWidth, GameCanvas.screenHeight);
		}

		TextRenderer.drawString(g, this.label, this.x + this.ownerX, this.y + this.ownerY, 0);
	}

   public final void refresh() {
      TextItem self = this;
	}

   public final int getHeight() {
		return FontUtil.fontHeight() + 3;
	}

   public final int getWidth() {
		return TextRenderer.stringWidth(this.label);
	}

   public final boolean handleKey(int index) {
		return false;
	}
}
