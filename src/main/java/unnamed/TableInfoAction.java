package unnamed;

/**
 * Action that does nothing. The table argument is ignored.
 */
final class TableInfoAction implements Action {
  TableInfoAction(CardTable table) {

  }

  public final void execute() {
  }
}
