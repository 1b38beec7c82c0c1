package unnamed;

/**
 * Action that does nothing. The table argument is ignored.
 */
final class NoopAction implements Action {
  NoopAction(CardTable table) {

  }

  public final void perform() {
  }
}
