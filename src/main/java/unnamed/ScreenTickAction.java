/*
 * Runs the Action found in the static ItemGridScreen.gameActions at the static selectedIndex7; an
 * index out of range throws.
 */
package unnamed;

final class ScreenTickAction implements Action {
    ScreenTickAction(ItemGridScreen screen) {
    }

    public final void execute() {
        ItemGridScreen.gameActions[ItemGridScreen.selectedIndex7].execute();
    }
}
