/*
 * Lazy singleton: the first getInstance loads three images by resource number into static fields,
 * which stay null until that call has run.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class ImageCache
{

    private ImageCache()
    {
        iconImage = ImageLoader.load(45);
        cornerImage = ImageLoader.load(38);
        bannerImage = ImageLoader.load(15);
    }

    public static ImageCache getInstance()
    {
        if(instance == null)
            instance = new ImageCache();
        return instance;
    }

    public static Image cornerImage;
    public static Image bannerImage;
    public static Image iconImage;
    private static ImageCache instance;
}
