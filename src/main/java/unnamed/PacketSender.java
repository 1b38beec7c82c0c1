package unnamed;

import java.io.DataOutputStream;
import java.io.InputStream;
import java.util.Hashtable;

import javax.microedition.io.SocketConnection;

/**
 * Static socket state shared by the connect, read and write threads. Outgoing packets go through a
 * queue.
 */
public final class PacketSender {
    private static DataOutputStream outputStream;
    private static InputStream inputStream;
    private static MessageHandler2 handler;
    private static SocketConnection connection;
    public static boolean connected;
    private static PacketQueue sender = new PacketQueue();
    private static Thread connectThread;
    public static Thread readThread;
    public static Thread writeThread;
    private static int retries = 4;
    private static Hashtable handlers = new Hashtable();

    public static boolean isConnected() {
        return connected;
    }

    /**
     * One handler per command id. A new registration replaces the old one.
     */
    public static void registerHandler(int commandId, MessageHandler2 handler) {
        Integer key = new Integer(commandId);
        if (handlers.containsKey(key)) {
            handlers.remove(key);
        }

        handlers.put(key, handler);
    }

    /**
     * Returns at once while connected. Otherwise the connection is opened on a new thread, so this
     * call does not block.
     */
    public static void connect(String host, String port, int timeout) {
        if (connected) {
            return;
        }
        connection = null;
        connectThread = new Thread(new ConnectTask(host,port,4320));
        connectThread.start();
    }

    /**
     * Only queues the packet; it is written later, from the queue.
     */
    public static void send(Packet packet) {
        sender.enqueue(packet);
    }

    public static void disconnect() {
        close();
    }

    /**
     * connected is cleared before anything closes. Streams close before the socket: output, then
     * input. An exception at any step skips the remaining steps and is only printed. Of the thread
     * references, only the connect thread is interrupted.
     */
    private static void close() {
        try {
            connected = false;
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

            readThread = null;
            writeThread = null;
            if (connectThread != null && connectThread.isAlive()) {
                connectThread.interrupt();
                connectThread = null;
            }

            System.gc();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    static Hashtable getHandlers() {
        return handlers;
    }

    static MessageHandler2 getHandler() {
        return handler;
    }

    /**
     * The setters return the value just stored, so callers can assign in one expression.
     */
    static SocketConnection setConnection(SocketConnection conn) {
        connection = conn;
        return connection;
    }

    static DataOutputStream setOutputStream(DataOutputStream out) {
        outputStream = out;
        return outputStream;
    }

    static SocketConnection getConnection() {
        return connection;
    }

    static InputStream setInputStream(InputStream in) {
        inputStream = in;
        return inputStream;
    }

    static PacketQueue getSender() {
        return sender;
    }

    static DataOutputStream getOutputStream() {
        return outputStream;
    }

    static MessageHandler2 setHandler(MessageHandler2 handlerAction) {
        handler = handlerAction;
        return handler;
    }

    static void reset() {
        close();
    }

    static InputStream getInputStream() {
        return inputStream;
    }

    static int getRetries() {
        return retries;
    }
}
