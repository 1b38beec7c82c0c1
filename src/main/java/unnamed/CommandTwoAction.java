/*
 * Game-menu action that sends byte 2 through Text.sendByte.
 */
package unnamed;

final class CommandTwoAction implements Action {

	CommandTwoAction(final GameMenu gameScreen) {

	}

	public final void execute() {
		Text.sendByte((byte) 2);
	}
}
