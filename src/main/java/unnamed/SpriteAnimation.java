/*
 * Cycles through 16-pixel frames stacked down one image. The constructor counts whole frames from
 * the sheet height, and each drawNextFrame call advances one frame, wrapping to the first, before
 * it draws.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SpriteAnimation {
	
	public SpriteAnimation() {
	}
	
	// frames are 16x16 tiles stacked vertically in the sheet
	public SpriteAnimation(Image Image, int newSpritex, int newSpritey) {
		sheet = Image;
		spriteX = 16;
		spriteY = 16;
		sheetHeight = Image.getHeight();
		// A 40-pixel sheet gives 40 / 16 = 2 frames, and its last 8 rows are never drawn.
		frameCount = sheetHeight / spriteY;
		
		currentFrame = 0;
	}
	  
	public final void drawNextFrame(int drawX, int drawY, int frameInterval, Graphics graphics) {
		
		this.currentFrame += 1;
		if (this.currentFrame >= this.frameCount) {
			this.currentFrame = 0;
		}
		graphics.drawRegion(this.sheet, 0, this.currentFrame * this.spriteY, this.spriteX, this.spriteY, 3, drawX, drawY, Graphics.TOP
				| Graphics.LEFT);
	}
	
	private int spriteX;
	private int spriteY;
	private int sheetHeight;
	private int frameCount;
	private int currentFrame = 0;
	private Image sheet;
	
}
