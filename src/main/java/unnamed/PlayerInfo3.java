package unnamed;

/**
 * Strings start empty and numbers at zero. names and board stay null until set.
 */
public final class PlayerInfo3 {
    public String name = "";
    public String password = "";
    public long timestamp = 0;
    public String nick = "";
    public int score = 0;
    public String title = "";
    public String[] names;
    public int[][] board;
}
