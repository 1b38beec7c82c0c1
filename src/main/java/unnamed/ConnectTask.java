package unnamed;

import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.io.SocketConnection;

final class ConnectTask implements Runnable {
    private final String primaryHost;
    private final String fallbackHost;
    private final int port;

    ConnectTask(String primaryHost, String fallbackHost, int port) {
        this.primaryHost = primaryHost;
        this.fallbackHost = fallbackHost;
        this.port = port;
    }

    // Tries the primary host first and the fallback host when that fails.
    public final void run() {
        // connected is set before connecting so the receiver's cleanup can run. It is cleared only
        // after both hosts fail, or when the connection is closed.
        Dispatcher.connected = true;
        try {
            System.out.println(new StringBuffer().append("Try to connect: ").append(primaryHost).toString());
            openConnection(primaryHost, port);
            // Handler 0 gets onUpdate (its connected hook) as soon as a connection opens.
            Integer key = new Integer(0);
            ((PacketHandler) Dispatcher.handlers().get(key)).onUpdate();
            System.out.println("ok connect 1");
            return;
        } catch (Exception e) {
            Exception error = e;
            e.printStackTrace();
            try {
                System.out.println(new StringBuffer().append("Try to connect: ").append(fallbackHost).toString());
                // The fallback host uses the same port.
                openConnection(fallbackHost, port);
                Integer key = new Integer(0);
                ((PacketHandler) Dispatcher.handlers().get(key)).onUpdate();
                System.out.println("ok connect 2");
                return;
            } catch (Exception e2) {
                System.out.println("FAIL");
                Dispatcher.connected = false;
                // After both hosts fail, the connection is closed and onEnter (the connect-failed
                // hook) is called, but only if a current handler exists.
                if (Dispatcher.getCurrentHandler() != null) {
                    Dispatcher.close();
                    Dispatcher.getCurrentHandler().onEnter();
                }
                return;
            }
        }
    }

    /**
     * Opens the socket, then both streams, then starts the threads. The input stream must be set
     * before the receiver starts, since it reads it.
     */
    private static void openConnection(String host, int port) throws IOException {
        System.out.println("CHUAN BI KET NOI");
        Dispatcher.setConnection((SocketConnection) Connector.open(new StringBuffer().append("socket://").append(host).append(":").append(port)
                .toString()));
        Dispatcher.setOutput(Dispatcher.getConnection().openDataOutputStream());
        Dispatcher.setInput(Dispatcher.getConnection().openInputStream());
        (Dispatcher.senderThread = new Thread(Dispatcher.getSenderTask())).start();
        (Dispatcher.receiverThread = new Thread(new PacketReceiver())).start();
    }
}
