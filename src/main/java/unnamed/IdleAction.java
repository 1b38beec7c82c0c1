/*
 * Action whose execute does nothing; its constructor argument is discarded.
 */
package unnamed;

final class IdleAction implements Action {
   IdleAction(BuyItemAction action) {
   }

   public final void execute() {
   }
}
