package unnamed;

/**
 * Shared colour values in the packed RGB int form that Graphics.setColor takes.
 */
public final class Colors {
    /** Dialog and popup fill, and their border. */
    public static int panelColor = 10544;
    public static int borderColor = 16747520;
    public static int color3 = 342088;
    /** Title text and its outline or shadow. */
    public static int titleText = 16761856;
    public static int titleShadow = 404029;
}
