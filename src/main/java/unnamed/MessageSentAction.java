/*
 * Shows a confirmation dialog whose Ok command runs ExitAction3; the constructor's argument is not
 * kept.
 */
package unnamed;

final class MessageSentAction implements Action
{
    MessageSentAction(final RequestAction requestAction) {
    }
    
    public final void execute() {
        GameClient.currentScreen.showDialog("Tin nhắn gửi thành công. Xin thoát game và chờ trong ít phút.", new Command2("Ok", new ExitAction3(this)));
    }
}
