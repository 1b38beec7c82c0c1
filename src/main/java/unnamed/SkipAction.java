/*
 * Sends a single zero byte; the constructor's menu argument is ignored.
 */
package unnamed;

final class SkipAction implements Action
{
    SkipAction(final GameMenu gameMenu) {
    }
    
    public final void execute() {
        Text.sendByte((byte)0);
    }
}
