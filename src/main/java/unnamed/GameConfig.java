/*
 * Holds one mutable global setting, maxSlots, which starts at 108.
 */
package unnamed;

public final class GameConfig {
   public static int maxSlots = 108;
}
