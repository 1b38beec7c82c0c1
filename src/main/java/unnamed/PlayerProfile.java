/*
 * Profile fields matching a subset of GameData's. names and board stay null until they are
 * assigned.
 */
package unnamed;

public final class PlayerProfile {
    public String account = "";
    public String fullName = "";
    public long money = 0;
    public String message = "";
    public int level = 0;
    public String gender = "";
    public String[] names;
    public int[][] board;
}
