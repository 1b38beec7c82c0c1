/*
 * Runs the game action that the grid's shared selected index currently picks.
 */
package unnamed;

final class ListAdvanceAction implements Action {
    ListAdvanceAction(ItemGridScreen grid) {
    }

    public final void execute() {
        ItemGridScreen.gameActions[ItemGridScreen.selectedIndex7].execute();
    }
}
