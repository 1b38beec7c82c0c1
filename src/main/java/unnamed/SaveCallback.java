/*
 * Submits a registration by connecting to the server, then sending the username and password in
 * one packet and closing the screen, but only when validateCredentials returns non-null.
 */
package unnamed;

import main.GameCanvas;

final class SaveCallback implements Action {
    private final RegisterScreen screen;
    SaveCallback(RegisterScreen screen) {
        this.screen = screen;
    }
    public final void execute() {
        // The connection is opened before validation runs, so it is attempted even when validation
        // fails and nothing is sent.
        GameCanvas.getInstance();
        GameCanvas.connectServer();
        String result;
        if ((result = this.screen.validateCredentials()) != null) {
            String username = this.screen.usernameField.getText();
            String password = this.screen.passwordField.getText();
            String name = username;
            Packet packet;
            PacketIo.writeByte((byte)6, packet = new Packet(0, 38));
            PacketIo.writeString(name, packet);
            PacketIo.writeString(password, packet);
            Dispatcher.send(packet);
            this.screen.close();
        }

    }
}
