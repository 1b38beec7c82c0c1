/*
 * Sets the owner's network choice label to the second entry of its networkNames array, so that
 * array needs at least two entries.
 */
package unnamed;

final class PairAddAction implements Action {
    private final MainMenuAction2 owner;



    public final void execute() {
        MainMenuAction2.getOwner(this.owner).networkChoice.setLabel(MainMenuAction2.getOwner(this.owner).networkNames[1]);
    }

    PairAddAction(MainMenuAction2 p) {
        this.owner = p;
    }
}
