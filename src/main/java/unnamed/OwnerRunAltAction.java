/*
 * Forwards execution to confirmRecharge on its WinRechargeScreen owner, as OwnerRunAction does.
 */
package unnamed;

final class OwnerRunAltAction implements Action {
   private final WinRechargeScreen owner;

   OwnerRunAltAction(WinRechargeScreen owner) {
		this.owner = owner;
	}

   public final void execute() {
		this.owner.confirmRecharge();
	}
}
