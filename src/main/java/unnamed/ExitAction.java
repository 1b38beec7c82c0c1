/*
 * Calls exit on the MMidlet singleton and does nothing else.
 */
package unnamed;

import main.MMidlet;

final class ExitAction implements Action {
    ExitAction(OpenMenuAction owner) {
    }

    public final void execute() {
        MMidlet.getInstance().exit();
    }
}
