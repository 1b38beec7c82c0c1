/*
 * Static image cache filled once when the class initialises, each field only if still null. One
 * try block covers every load, so the first exception skips all later loads and leaves those
 * fields null. backgroundImage and highlightImage load the same resource 14, and animFrames holds
 * resources 11 to 13.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class ImageCache2 {

	public static Image		buttonImage;
	public static Image		frameImage;
	public static Image		cursorImage;
	public static Image		backgroundImage;
	public static Image		highlightImage;
	public static Image[]		animFrames;
	private static Image[][]	logoImages;
	public static int			currentPage		= 0;

	static {
		try {
			if (ImageCache2.buttonImage == null) {
				ImageCache2.buttonImage = ImageLoader.loadImage(26);
			}
			if (ImageCache2.frameImage == null) {
				ImageCache2.frameImage = ImageLoader.loadImage(25);
			}
			if (ImageCache2.cursorImage == null) {
				ImageCache2.cursorImage = ImageLoader.loadImage(23);
			}
			if (ImageCache2.backgroundImage == null) {
				ImageCache2.backgroundImage = ImageLoader.loadImage(14);
			}
			if (ImageCache2.highlightImage == null) {
				ImageCache2.highlightImage = ImageLoader.loadImage(14);
			}
			if (ImageCache2.animFrames == null) {
				ImageCache2.animFrames = new Image[3];
				for (int i = 0; i < 3; ++i) {
					ImageCache2.animFrames[i] = ImageLoader.loadImage(i + 11);
				}
			}
			if (ImageCache2.logoImages == null) {
				// Row 0 holds four loads of resource 28; row 1 holds /logo/4.png to /logo/7.png,
				// loaded as resources.
				ImageCache2.logoImages = new Image[2][4];
				for (int j = 0; j < 4; ++j) {
					ImageCache2.logoImages[0][j] = ImageLoader.loadImage(28);
					ImageCache2.logoImages[1][j] = Image.createImage("/logo/" + (j + 4) + ".png");
				}
			}
		} catch (Exception ex) {
		}
	}
}
