/*
 * Game-menu action that sends byte 4 through Text.sendByte.
 */
package unnamed;

final class CommandFourAction implements Action {

	CommandFourAction(final GameMenu gameScreen) {

	}

	public final void execute() {
		Text.sendByte((byte) 4);
	}
}
