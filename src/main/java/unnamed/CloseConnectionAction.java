/*
 * Action that calls close() on the DialogBox passed to its constructor.
 */
package unnamed;

final class CloseConnectionAction implements Action {
  private final DialogBox connection;

  CloseConnectionAction(DialogBox connection) {
      this.connection = connection;
   }

   public final void execute() {
      this.connection.close();
   }
}
