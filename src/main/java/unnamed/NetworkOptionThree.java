/*
 * Network option action: sets the top-up screen's network label to networkNames[2], reaching the
 * screen through the owning MainMenuAction2.
 */
package unnamed;

final class NetworkOptionThree implements Action {

	private final MainMenuAction2	owner;

	NetworkOptionThree(final MainMenuAction2 owner) {
		this.owner = owner;
	}

	public final void execute() {
		this.owner.getOwner(this.owner).networkChoice.setLabel(this.owner.getOwner(this.owner).networkNames[2]);
	}
}
