package unnamed;

import javax.microedition.lcdui.Image;

/**
 * Loads the numbered art from /img/<id>.png once and keeps it. An image that cannot be read comes
 * back as null instead of throwing. load and getImage are the same call.
 */
public final class ImageLoader {
    private static Image[] cache = new Image[50];

    public static Image loadImage(int id) {
        if (id >= 0 && id < cache.length && cache[id] != null) {
            return cache[id];
        }
        Image image = null;
        try {
            image = Image.createImage("/img/" + id + ".png");
        } catch (Exception e) {
            System.out.println("image " + id + " not loaded");
        }
        if (id >= 0 && id < cache.length) {
            cache[id] = image;
        }
        return image;
    }

    public static Image load(int id) {
        return loadImage(id);
    }

    public static Image getImage(int id) {
        return loadImage(id);
    }
}
