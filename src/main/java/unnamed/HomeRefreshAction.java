/*
 * Calls Text.sendCode43 when executed and keeps no state; the owner argument is ignored.
 */
package unnamed;

final class HomeRefreshAction implements Action {
    HomeRefreshAction(OpenGroupMenuCommand owner) {
    }



    public final void execute() {
        Text.sendCode43();
    }
}
