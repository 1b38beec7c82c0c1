/*
 * Game-menu action that sends byte 3 through Text.sendByte.
 */
package unnamed;

final class CommandThreeAction implements Action {

	CommandThreeAction(final GameMenu gameScreen) {

	}

	public final void execute() {
		Text.sendByte((byte) 3);
	}
}
