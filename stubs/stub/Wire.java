/*
 * STAND-IN for the game server, not the real one: part of stub.GameServer (see there).
 * The client's frame format: a 4-byte big-endian body length, one signed command byte, the body.
 * In the body: B = 1 byte, S = 2-byte big-endian short, I = 4-byte int, L = 8-byte long,
 * Str = S char count + that many UTF-16BE chars, Bytes = S length + raw bytes (unnamed.PacketIo).
 */
package stub;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.List;

final class Wire {
    private Wire() {
    }

    /** One frame as the client reads it (PacketReceiver.readPacket). */
    static byte[] frame(int cmd, byte[] body) {
        byte[] f = new byte[5 + body.length];
        int n = body.length;
        f[0] = (byte) (n >> 24);
        f[1] = (byte) (n >> 16);
        f[2] = (byte) (n >> 8);
        f[3] = (byte) n;
        f[4] = (byte) cmd;
        System.arraycopy(body, 0, f, 5, n);
        return f;
    }

    /** Reads one frame as the client writes it (PacketQueue.run); returns {cmd, body} or null at the end. */
    static Object[] readFrame(DataInputStream in) throws IOException {
        int len;
        try {
            len = in.readInt();
        } catch (java.io.EOFException e) {
            return null;
        }
        int cmd = in.readByte();
        if (len < 0 || len > 1 << 20) {
            throw new IOException("bad frame length " + len);
        }
        byte[] body = new byte[len];
        in.readFully(body);
        return new Object[] {Integer.valueOf(cmd), body};
    }

    /** Reads a request body field by field; the client pads bodies with zero bytes, which are left unread. */
    static final class In {
        private final byte[] b;
        private int p;

        In(byte[] body) {
            this.b = body;
        }

        int b() {
            return b[p++];
        }

        int s() {
            int v = (b[p] << 8) | (b[p + 1] & 0xFF);
            p += 2;
            return (short) v;
        }

        int i() {
            int v = 0;
            for (int k = 0; k < 4; k++) {
                v = (v << 8) | (b[p++] & 0xFF);
            }
            return v;
        }

        long l() {
            long v = 0;
            for (int k = 0; k < 8; k++) {
                v = (v << 8) | (b[p++] & 0xFF);
            }
            return v;
        }

        String str() {
            int n = s();
            if (n < 0 || p + 2 * n > b.length) {
                throw new ArrayIndexOutOfBoundsException("string of " + n + " chars");
            }
            StringBuilder sb = new StringBuilder(n);
            for (int k = 0; k < n; k++) {
                sb.append((char) s());
            }
            return sb.toString();
        }

        byte[] bytes() {
            int n = s();
            if (n < 0 || p + n > b.length) {
                throw new ArrayIndexOutOfBoundsException("bytes of length " + n);
            }
            byte[] r = new byte[n];
            System.arraycopy(b, p, r, 0, n);
            p += n;
            return r;
        }
    }

    /** Builds a reply body in the order the client's handler reads it. */
    static final class Out {
        private final ByteArrayOutputStream o = new ByteArrayOutputStream();

        Out b(int v) {
            o.write(v);
            return this;
        }

        Out s(int v) {
            o.write(v >> 8);
            o.write(v);
            return this;
        }

        Out i(int v) {
            for (int k = 3; k >= 0; k--) {
                o.write(v >> (8 * k));
            }
            return this;
        }

        Out l(long v) {
            for (int k = 7; k >= 0; k--) {
                o.write((int) (v >> (8 * k)));
            }
            return this;
        }

        Out str(String v) {
            s(v.length());
            for (int k = 0; k < v.length(); k++) {
                s(v.charAt(k));
            }
            return this;
        }

        Out bytes(byte[] v) {
            s(v.length);
            o.write(v, 0, v.length);
            return this;
        }

        Out cards(List<Integer> cards) {
            s(cards.size());
            for (int k = 0; k < cards.size(); k++) {
                o.write(cards.get(k).intValue());
            }
            return this;
        }

        byte[] toBytes() {
            return o.toByteArray();
        }
    }
}
