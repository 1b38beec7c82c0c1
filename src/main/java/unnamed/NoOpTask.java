/*
 * Does nothing when executed, and ignores its game table argument.
 */
package unnamed;

final class NoOpTask implements Action {
    NoOpTask(GameTable game) {
    }

    public final void execute() {
    }
}
