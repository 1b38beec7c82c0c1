/*
 * Game-menu action that sends byte 1 through Text.sendByte.
 */
package unnamed;

final class CommandOneAction implements Action {

	CommandOneAction(final GameMenu gameScreen) {

	}

	public final void execute() {
		Text.sendByte((byte) 1);
	}
}
