/*
 * Tests the socket layer against a loopback ServerSocket. Each socket test points Dispatcher at a
 * fresh port, talks to it through the accepted socket, and checks what Recorder was handed.
 * Recorder counts its hook calls and collects packets under its own monitor; await polls that
 * state until a named condition holds or the time runs out. tearDown closes the dispatcher, clears
 * its handler and closes the server, then pauses 200 ms before the next test.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Vector;

import org.junit.After;
import org.junit.Test;

/** The socket layer against a loopback server: framing both ways and the connection hooks. */
public class NetworkTest {
    /** Records what the receive thread hands to handler 0. */
    static final class Recorder extends PacketHandler {
        final Vector packets = new Vector();
        int connects, failures, losses;

        protected void handleMessage(Packet packet, int type) {
            synchronized (this) { packets.addElement(packet); notifyAll(); }
        }
        /**
         * The hooks map onto counters as onEnter to failures, onUpdate to connects and onExit to
         * losses; each wakes any await.
         */
        public synchronized void onEnter() { failures++; notifyAll(); }
        public synchronized void onUpdate() { connects++; notifyAll(); }
        public synchronized void onExit() { losses++; notifyAll(); }

        /**
         * wait(50) releases the monitor, so hooks on the receive thread can run. The loop
         * re-checks the deadline every 50 ms, and the final assert fails with the awaited name.
         */
        synchronized void await(String what, int timeoutMs) throws InterruptedException {
            long end = System.currentTimeMillis() + timeoutMs;
            while (!done(what) && System.currentTimeMillis() < end) wait(50);
            assertTrue("timed out waiting for " + what, done(what));
        }
        private boolean done(String what) {
            if (what.equals("connect")) return connects > 0;
            if (what.equals("packet")) return packets.size() > 0;
            if (what.equals("failure")) return failures > 0;
            // Any name other than the three above, such as "loss", checks losses.
            return losses > 0;
        }
    }

    private final Recorder recorder = new Recorder();
    private ServerSocket server;

    private Socket connect() throws Exception {
        // Port 0 lets the system pick a free port.
        server = new ServerSocket(0);
        Dispatcher.register(0, recorder);
        Dispatcher.connect("127.0.0.1", "127.0.0.1", server.getLocalPort());
        // accept blocks until Dispatcher dials in; the test then also waits for the connected
        // hook.
        Socket socket = server.accept();
        recorder.await("connect", 5000);
        return socket;
    }

    @After
    public void tearDown() throws Exception {
        Dispatcher.close();
        Dispatcher.setHandler(null);
        if (server != null) server.close();
        Thread.sleep(200);
    }

    @Test
    public void sentPacketArrivesAsLengthCommandAndPaddedBody() throws Exception {
        Socket socket = connect();
        assertEquals("the connected hook runs, not the failure hook", 0, recorder.failures);
        Packet login = new Packet(0, 0);
        PacketIo.writeString("user", login);
        PacketIo.writeString("pw", login);
        PacketIo.writeString("2.0.3", login);
        Dispatcher.send(login);

        DataInputStream in = new DataInputStream(socket.getInputStream());
        int length = in.readInt();
        assertEquals(0, in.readByte());
        byte[] body = new byte[length];
        in.readFully(body);
        // Each string is a two-byte length, then two bytes per character, high byte first. "user"
        // takes 10 bytes, "pw" 6 and "2.0.3" 12, so 28 in all, and four zero bytes pad the body to
        // the 32 that is asserted.
        byte[] expected = {0, 4, 0, 'u', 0, 's', 0, 'e', 0, 'r', 0, 2, 0, 'p', 0, 'w',
                0, 5, 0, '2', 0, '.', 0, '0', 0, '.', 0, '3', 0, 0, 0, 0};
        assertEquals(32, length);
        for (int i = 0; i < expected.length; i++) assertEquals("byte " + i, expected[i], body[i]);
        socket.close();
    }

    @Test
    public void writtenByteSliceIsTheOneAskedFor() {
        Packet packet = new Packet(0, 0);
        // Offset 1 and length 2 of {7, 8, 9} must give {8, 9}. The slice is read back from a new
        // Packet built from the writer's bytes.
        PacketIo.writeBytes(new byte[] {7, 8, 9}, 1, 2, packet);
        byte[] slice = PacketIo.readBytes(new Packet(0, 0, packet.getReader().toArray()));
        assertEquals(2, slice.length);
        assertEquals(8, slice[0]);
        assertEquals(9, slice[1]);
    }

    @Test
    public void receivedFrameIsReadFieldByField() throws Exception {
        Socket socket = connect();
        DataOutputStream out = new DataOutputStream(socket.getOutputStream());
        // The length counts only the body: a string of 2+4, a short of 2, a long of 8, an int of 4
        // and a byte array of 2+1, so 23. The command byte 104 that follows is not counted.
        out.writeInt(2 + 4 + 2 + 8 + 4 + 3);
        out.writeByte(104);
        out.writeShort(2); out.writeChar('A'); out.writeChar('\u1ea1');
        out.writeShort(-7);
        out.writeLong(123456789012L);
        out.writeInt(42);
        out.writeShort(1); out.writeByte(9);
        out.flush();
        recorder.await("packet", 5000);
        Packet packet = (Packet) recorder.packets.elementAt(0);
        assertEquals(104, packet.getType());
        assertEquals("A\u1ea1", PacketIo.readString(packet));
        assertEquals(-7, PacketIo.readShort(packet));
        assertEquals(123456789012L, PacketIo.readLong(packet));
        assertEquals(42, packet.getReader().readInt());
        byte[] bytes = PacketIo.readBytes(packet);
        assertEquals(1, bytes.length);
        assertEquals(9, bytes[0]);
        socket.close();
    }

    @Test
    public void serverCloseRunsLostConnectionHook() throws Exception {
        Socket socket = connect();
        socket.close();
        recorder.await("loss", 5000);
        Thread.sleep(300);
        assertEquals(0, recorder.failures);
        assertFalse(Dispatcher.isRunning());
    }

    @Test
    public void refusedConnectionRunsFailureHook() throws Exception {
        // Closing the probe leaves a port with nothing listening, so the connect is refused.
        ServerSocket probe = new ServerSocket(0);
        int port = probe.getLocalPort();
        probe.close();
        Dispatcher.register(0, recorder);
        Dispatcher.setHandler(recorder);
        Dispatcher.connect("127.0.0.1", "127.0.0.1", port);
        recorder.await("failure", 10000);
        assertEquals(0, recorder.connects);
        assertFalse(Dispatcher.isRunning());
    }
}
