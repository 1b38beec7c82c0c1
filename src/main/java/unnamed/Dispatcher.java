/*
 * Holds one shared network connection as static state. connect starts a ConnectTask thread, which
 * fills in the socket, streams and handler through the package-private setters. send only queues
 * packets on a PacketQueue, and close tears everything down. Command ids map to PacketHandler
 * objects in a table.
 */
package unnamed;

import java.io.DataOutputStream;
import java.io.InputStream;
import java.util.Hashtable;

import javax.microedition.io.SocketConnection;

public final class Dispatcher {
    private static DataOutputStream outputStream;
    private static InputStream inputStream;
    private static PacketHandler handler;
    private static SocketConnection connection;
    public static boolean connected;
    private static PacketQueue sender = new PacketQueue();
    private static Thread connectThread;
    public static Thread receiverThread;
    public static Thread senderThread;
    /**
     * Read through getRetries and never changed in this class.
     */
    private static int retries = 4;
    /** Set by close(); the send thread closes the socket again once its loop ends. */
    static boolean closing;
    /**
     * Keyed by boxed command id; register keeps one handler per id, and a later registration for
     * the same id replaces the earlier one.
     */
    private static Hashtable handlers = new Hashtable();

    public static boolean isRunning() {
        return connected;
    }

    public static void register(int commandId, PacketHandler handler) {
        Integer key = new Integer(commandId);
        if (handlers.containsKey(key)) {
            handlers.remove(key);
        }

        handlers.put(key, handler);
    }

    public static void connect(String host, String fallbackHost, int port) {
        // An existing connection makes this call a no-op.
        if (connected) {
            return;
        }
        // Cleared so getConnection returns null until the new ConnectTask sets a socket.
        connection = null;
        connectThread = new Thread(new ConnectTask(host, fallbackHost, port));
        connectThread.start();
    }

    public static void send(Packet packet) {
        // Only queues the packet; this call does no I/O.
        sender.enqueue(packet);
    }

    public static void disconnect() {
        close();
    }

    public static void close() {
        try {
            // Both flags are set before any close call. If a close throws, the single catch skips
            // the remaining steps, but the flags are already set.
            connected = false;
            closing = true;
            if (outputStream != null) {
                outputStream.close();
                outputStream = null;
            }

            if (inputStream != null) {
                inputStream.close();
                inputStream = null;
            }

            if (connection != null) {
                connection.close();
                connection = null;
            }

            // Only the references are dropped; the threads themselves are not stopped here.
            receiverThread = null;
            senderThread = null;
            // Interrupts the connect thread only while it is alive; a finished thread keeps its
            // reference.
            if (connectThread != null && connectThread.isAlive()) {
                connectThread.interrupt();
                connectThread = null;
            }

            System.gc();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    static Hashtable handlers() {
        return handlers;
    }

    static PacketHandler getCurrentHandler() {
        return handler;
    }

    static SocketConnection setConnection(SocketConnection conn) {
        connection = conn;
        return connection;
    }

    static DataOutputStream setOutput(DataOutputStream out) {
        outputStream = out;
        return outputStream;
    }

    static SocketConnection getConnection() {
        return connection;
    }

    static InputStream setInput(InputStream in) {
        inputStream = in;
        return inputStream;
    }

    static PacketQueue getSenderTask() {
        return sender;
    }

    static DataOutputStream getOutputStream() {
        return outputStream;
    }

    /**
     * Each setter returns its argument, so a caller can assign and use the value in one
     * expression.
     */
    static PacketHandler setHandler(PacketHandler handlerAction) {
        handler = handlerAction;
        return handler;
    }

    static void reset() {
        close();
    }

    static InputStream getInputStream() {
        return inputStream;
    }

    /** Frames start with a 4-byte big-endian body length, as PacketQueue writes them. */
    static int getHeaderLength() {
        return 4;
    }

    static int getRetries() {
        return retries;
    }
}
