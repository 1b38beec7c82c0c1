package unnamed;

/**
 * The local player's profile, filled at login and shown on the profile screen. The seven
 * editable strings are, in profile row order: message, fullName, gender, birthday, address,
 * idCard, phone.
 */
public final class GameData {
    public String account = "";
    public long money;
    public String message = "";
    public String fullName = "";
    public String gender = "";
    public String birthday = "";
    public String address = "";
    public String idCard = "";
    public String phone = "";
    public String email = "";
    public int level;
    /**
     * The avatar row of GameCanvas.avatarImage in use.
     */
    public int selectedItemId;
    /**
     * One game name per row of board.
     */
    public String[] names;
    /**
     * Per game: wins, losses, draws, quits.
     */
    public int[][] board;
    public int[] ownedItems;
    public String[] ownedNames;
}
