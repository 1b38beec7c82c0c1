package stub;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

/**
 * A second player for the job tests: a plain connection to the game-server stand-in that the test
 * drives request by request, in the client's frame format, while the MIDlet is the first player.
 */
public final class SecondPlayer {
    private final OutputStream out;
    private final List<Object[]> inbox = new ArrayList<Object[]>();

    public SecondPlayer(int port) throws IOException {
        Socket socket = new Socket("127.0.0.1", port);
        out = socket.getOutputStream();
        final DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
        Thread reader = new Thread() {
            public void run() {
                try {
                    Object[] frame;
                    while ((frame = Wire.readFrame(in)) != null) {
                        synchronized (inbox) {
                            inbox.add(frame);
                            inbox.notifyAll();
                        }
                    }
                } catch (IOException e) {
                    // the connection closed
                }
            }
        };
        reader.setDaemon(true);
        reader.start();
    }

    /** Logs in as the client does (hello, then 0 {user, password, version}); true when accepted. */
    public boolean login(String user, String password) throws Exception {
        send(-1, body().b(6));
        send(0, body().str(user).str(password).str("2.0.3"));
        return await(0, 5000).b() == 1;
    }

    public static Body body() {
        return new Body();
    }

    /** A request body, fields in the order the stand-in reads them. */
    public static final class Body {
        final Wire.Out out = new Wire.Out();
        public Body b(int v) { out.b(v); return this; }
        public Body s(int v) { out.s(v); return this; }
        public Body i(int v) { out.i(v); return this; }
        public Body l(long v) { out.l(v); return this; }
        public Body str(String v) { out.str(v); return this; }
        public Body bytes(byte[] v) { out.bytes(v); return this; }
    }

    /** A reply body, read field by field. */
    public static final class Reply {
        final Wire.In in;
        public Reply(byte[] body) { in = new Wire.In(body); }
        public int b() { return in.b(); }
        public int s() { return in.s(); }
        public int i() { return in.i(); }
        public long l() { return in.l(); }
        public String str() { return in.str(); }
        public byte[] bytes() { return in.bytes(); }
    }

    public void send(int cmd, Body body) throws IOException {
        out.write(Wire.frame(cmd, body.out.toBytes()));
        out.flush();
    }

    /** The oldest frame received with this command (removed from the inbox), as a field reader. */
    public Reply await(int cmd, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        synchronized (inbox) {
            while (true) {
                for (int i = 0; i < inbox.size(); i++) {
                    Object[] frame = inbox.get(i);
                    if (((Integer) frame[0]).intValue() == cmd) {
                        inbox.remove(i);
                        return new Reply((byte[]) frame[1]);
                    }
                }
                long left = end - System.currentTimeMillis();
                if (left <= 0) {
                    throw new AssertionError("no reply " + cmd + " within " + millis + " ms");
                }
                inbox.wait(left);
            }
        }
    }
}
