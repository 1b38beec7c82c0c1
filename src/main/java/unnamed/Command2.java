/*
 * Holds a command's display label and the Action bound to it.
 */
package unnamed;

public final class Command2 {
  public String label;
  public Action action;

  public Command2(String label, Action action) {
    this.label = label;
    this.action = action;
  }
}
