/*
 * Removes the owning WinRechargeScreen from the client and clears the global paused flag.
 */
package unnamed;

final class OwnerCloseAction implements Action {
   private final WinRechargeScreen owner;

   OwnerCloseAction(WinRechargeScreen owner) {
		this.owner = owner;
	}

   public final void execute() {
		GameClient.getInstance().removeScreen(this.owner);
		GameClient.paused = false;
	}
}
