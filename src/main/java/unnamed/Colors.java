package unnamed;

/**
 * Shared colour values in the packed RGB int form that Graphics.setColor takes.
 */
public final class Colors {
    public static int color1 = 10544;
    public static int color2 = 16747520;
    public static int color3 = 342088;
    public static int color4 = 16761856;
    public static int color5 = 404029;
}
