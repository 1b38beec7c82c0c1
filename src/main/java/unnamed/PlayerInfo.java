/*
 * Mutable player record with a public name, chip count and level.
 */
package unnamed;

public final class PlayerInfo {
    public String name = "";
    public long chips = 0L;
    public int level = 0;
}
