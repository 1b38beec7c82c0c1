/*
 * Runs confirmRecharge on the owning WinRechargeScreen when executed.
 */
package unnamed;

final class OwnerRunAction implements Action {
   private final WinRechargeScreen owner;

   OwnerRunAction(WinRechargeScreen owner) {
		this.owner = owner;
	}

   public final void execute() {
		this.owner.confirmRecharge();
	}
}
