/*
 * An action that does nothing; its constructor argument is ignored.
 */
package unnamed;

final class NoopCommand implements Action {
    NoopCommand(OpenFriendListCommand screen) {
    }

    public final void execute() {
    }
}
