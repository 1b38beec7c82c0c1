/*
 * Network option action: sets the top-up screen's network label to networkNames[4], reaching the
 * screen through the owning MainMenuAction2.
 */
package unnamed;

final class NetworkOptionFive implements Action {

	private final MainMenuAction2	owner;

	NetworkOptionFive(final MainMenuAction2 owner) {
		this.owner = owner;
	}

	public final void execute() {
		this.owner.getOwner(this.owner).networkChoice.setLabel(this.owner.getOwner(this.owner).networkNames[4]);
	}
}
