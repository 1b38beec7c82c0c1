/*
 * Network option action: sets the top-up screen's network label to networkNames[3], reaching the
 * screen through the owning MainMenuAction2.
 */
package unnamed;

final class NetworkOptionFour implements Action {

	private final MainMenuAction2	owner;

	NetworkOptionFour(final MainMenuAction2 owner) {
		this.owner = owner;
	}

	public final void execute() {
		this.owner.getOwner(this.owner).networkChoice.setLabel(this.owner.getOwner(this.owner).networkNames[3]);
	}
}
