package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.GameCanvas;

public final class ListRow extends MenuItem {
    public String[] lines;
    private Image rowImage;
    private int textColor = 0;

    /**
     * A value of 0 draws the icon's top 15x17 frame; any other value draws the frame 17 px below
     * it.
     */
    public int iconState = -1;

    public int mailId = 0;

    /**
     * Loaded once by the static block; a failed load leaves it null, and paint then draws the
     * title text instead.
     */
    public static Image icon;

    public int slot;

    static
    {
	try
	{
	    if (icon == null) icon = ImageLoader.loadImage(43);
	} catch (Exception ignored) {
	}
    }

    /**
     * paint reads lines[0] to lines[2], so the array needs at least three entries; a null image
     * falls back to a loaded default.
     */
    public ListRow(String[] lines, Image image, boolean flag) {
	this.lines = lines;
	this.rowImage = image;
	TextRenderer.measureWidth(lines[0]);
	if (image == null)
	    try {
		this.rowImage = ImageLoader.loadImage(14);
	    }
	    catch (Exception ignored)
	    {
	    }
    }

    /**
     * i is the x where the text column starts: icon width + 4 past the row, or half the screen
     * width when there is no icon.
     */
    public final void paint(Graphics g) {
	int i;
	if (icon != null) {
	    i = icon.getWidth();
	    i += 4;
	    i += this.x;
	    if (this.iconState == 0)
		g.drawRegion(icon, 0, 0, 15, 17, 0, 2 + this.x, (this.height >> 1) + this.y, 6);
	    else
		g.drawRegion(icon, 0, 17, 15, 17, 0, 2 + this.x, (this.height >> 1) + this.y, 6);
	}
	else
	{
	    i = GameCanvas.halfWidth + this.x;
	    TextRenderer.drawString(g, this.lines[0], i, this.y + 2, this.textColor);
	}

	if (this.isSelected()) {
	    TextRenderer.drawOutlined(g, this.lines[0] + " : " + 
		    this.lines[1], i + 5, this.y + 15, this.textColor);
	    TextRenderer.drawOutlined(g, this.lines[2], i + 5, 
		    this.y + 2 + 33, this.textColor);
	} else {
	    TextRenderer.drawString(g, this.lines[0] + " : " + 
		    this.lines[1], i + 5, this.y + 15, this.textColor);
	    TextRenderer.drawString(g, this.lines[2], i + 5, 
		    this.y + 2 + 33, this.textColor);
	}
    }

    public final void refresh() {
    }

    public final void onFocus() { } 
    /**
     * Key 16 runs the parent's centre command and returns false; every other key returns true.
     */
    public final boolean handleKey(int key) {
	if (key == 16) {
	    if ((this.parent != null) && (this.parent.centerCommand != null)) {
		this.parent.centerCommand.action.execute();
	    }
	    return false;
	}
	return true;
    }

    /**
     * Height is 20 px per line, raised to the image height if taller: three lines give 60, and a
     * 70 px image gives 70.
     */
    public final void setSize(int width, int height) {
	this.width = width;
	int i = this.lines.length * 20;
	if ((this.rowImage != null) && (this.rowImage.getHeight() > i)) {
	    i = this.rowImage.getHeight();
	}
	this.height = i;
    }

    public final int getRowHeight() {
	return this.height;
    }

    public final void paintBorder(Graphics g) {
	g.setColor(3114888);
	g.drawLine(this.x + 1, this.y, GameCanvas.screenWidth - 2, this.y);
	g.drawLine(this.x + 1, this.y + this.height, GameCanvas.screenWidth - 2, this.y + this.height);
	g.setColor(0);

	g.drawLine(this.x + 1, this.y + 1, GameCanvas.screenWidth - 2, this.y + 1);
	g.setColor(15143);

	g.fillRect(this.x + 1, this.y + 2, GameCanvas.screenWidth - 2, this.height - 2);
    }
}
