/*
 * Closes the owning LoginScreen's dialog by clearing its dialogOpen flag, for example after the
 * not-enough-info message.
 */
package unnamed;

final class CloseDialogAction implements Action {
   private final LoginScreen owner;

   CloseDialogAction(LoginScreen owner) {
      this.owner = owner;
   }

   public final void execute() {
      this.owner.dialogOpen = false;
   }
}
