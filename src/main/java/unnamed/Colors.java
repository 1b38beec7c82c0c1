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
    /** Dialog and popup fill, and their border. */
    public static int panelColor = color1;
    public static int dialogFill = color1;
    public static int borderColor = color2;
    public static int dialogBorder = color2;
    /** Title text and its outline or shadow. */
    public static int titleText = color4;
    public static int textColor = color4;
    public static int primary = color4;
    public static int textFill = color4;
    public static int titleShadow = color5;
    public static int shadowColor = color5;
    public static int secondary = color5;
    public static int textOutline = color5;
}
