/*
 * Holds one table row's name, status and cardText, and paints it in three ways: a 40-pixel tile
 * chosen by cardIndex, a frame image, or a label chosen by cardText. The tile and the ready icon
 * come from images that the static initializer loads once for all instances.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class TableEntry {
	public TableEntry() {
		name = "";
		cardText = "";
		status = "";
		
		state = 0;
		items = new Vector();
		isReady = 0;
		
		cardIndex = 0;
	}
	
	public TableEntry(String name, String value, String suit, String groupType) {
		this.items = new Vector();
		this.isReady = 0;
		this.cardIndex = 0;
		this.name = name;
		this.status = suit;
		this.cardText = value;
	}
	
	public final void paintCard(Graphics graphics, int x, int y) {
		// Tiles sit 40 pixels apart down cardSheet, so cardIndex 3 draws rows 120 to 159. An index
		// outside 0 to 4 draws no tile, but the icon and status are still drawn.
		switch (cardIndex) {
			case 0: {
				graphics.drawRegion(cardSheet, 0, 0, 40, 40, 0, x, y, Graphics.TOP | Graphics.LEFT);
				break;
			}
			case 1: {
				graphics.drawRegion(cardSheet, 0, 40, 40, 40, 0, x, y, Graphics.TOP | Graphics.LEFT);
				break;
			}
			case 2: {
				graphics.drawRegion(cardSheet, 0, 80, 40, 40, 0, x, y, Graphics.TOP | Graphics.LEFT);
				break;
			}
			case 3: {
				graphics.drawRegion(cardSheet, 0, 120, 40, 40, 0, x, y, Graphics.TOP | Graphics.LEFT);
				break;
			}
			case 4: {
				graphics.drawRegion(cardSheet, 0, 160, 40, 40, 0, x, y, Graphics.TOP | Graphics.LEFT);
				break;
			}
			
		}
				
		// With a BOTTOM | RIGHT anchor, the icon's lower-right corner sits at (x + 10, y + 10), so
		// the icon extends up and to the left from that point.
		if (isReady == 1)
			graphics.drawImage(readyIcon, x + 10, y + 10, Graphics.BOTTOM | Graphics.RIGHT);
		
        TextRenderer.drawText(graphics, status, x + 20, y + 11, 2);
	}
	
	public final void paintBack(Graphics graphics, int x, int y) {
		graphics.drawImage(ImageCache2.frameImage, x - 4, y - 4, Graphics.TOP | Graphics.LEFT);
		if (isReady == 1)
			graphics.drawImage(readyIcon, x + 10, y + 10, Graphics.BOTTOM | Graphics.RIGHT);
        TextRenderer.drawText(graphics, status, x + 20, y + 11, 2);
	}

	public final void paintStatus(Graphics graphics, int x, int y) {
		// Only a cardText of "0" gives the first label; every other value, the empty default
		// included, gives the second.
		TextRenderer.drawTextAt(graphics, cardText.equals("0") ? "Đang chơi" : "Chưa chơi", x + 10, y - 5, 1);
	}

	public final void setCardText(int newCardText) {
		cardText = newCardText + "";
	}

	public final void setCardIndex(int newCardIndex) {
		this.cardIndex = newCardIndex;
	}
	
	
	
	public int isReady;
	public static int cardSize = 41;
	public String name = "";
	
	private int state = 0;
	private String cardText = "";
	
	private static int defaultSize = 41;
	private String status = "";
	private Vector items;
	private int cardIndex;
		
	private static Image readyIcon;
	private static Image cardSheet; 
	
	static 
	{
		int[] cardSizes = 
			{
				10,
				33,
				6,
				17
			};
		int[] xOffsets =
					{
							defaultSize, 
							defaultSize / 2, 
							0, 
							defaultSize / 2, 
					};
		
		int[] yOffsets = 
				{
						cardSize / 2, 
						cardSize, 
						cardSize / 2, 
						0, 
				};
		// A failed load only prints a line, and if the first load throws, the second is never
		// attempted.
		try {
			if (cardSheet == null) {
				cardSheet = ImageLoader.loadImage(42);
				readyIcon = ImageLoader.loadImage(27);
			}
		} catch (Exception e) {
			System.out.println("error load img Cardtable");
		}
	}
}
