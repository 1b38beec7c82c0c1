/*
 * Plain data holder for one player entry; strings start empty and slot starts at -1.
 */
package unnamed;

public final class RankedPlayer {
   public String account = "";
   public long money = 0L;
   public String fullName = "";
   public int level;
   public int online = 0;
   public int score = 0;
   public int slot = -1;
}
