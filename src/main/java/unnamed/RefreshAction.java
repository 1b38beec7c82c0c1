/*
 * Only calls Text.sendCode44; no screen changes here.
 */
package unnamed;

final class RefreshAction implements Action {
    RefreshAction(OpenMainMenuCommand command) {
    }

    public final void execute() {
        Text.sendCode44();
    }
}
