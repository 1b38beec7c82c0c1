package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;

final class PacketReceiver implements Runnable {
    public final void run() {
        try {
            while (Dispatcher.isRunning()) {
                Packet packet;
                if ((packet = readPacket()) != null) {
                    // The packet's channel picks its handler, which becomes the current handler
                    // before dispatch.
                    Integer handlerKey = new Integer(packet.getChannel());
                    Dispatcher.setHandler((PacketHandler) Dispatcher.handlers().get(handlerKey));
                    Dispatcher.getCurrentHandler().dispatch(packet);
                    continue;
                }
                // A null packet means the stream ended or sent -1 as a command. If no handler was
                // ever set, handler 0 becomes the current one and gets onExit once: here, or from
                // the cleanup below while connected.
                System.out.println("KHONG NHAN DC MSG");
                if (Dispatcher.getCurrentHandler() == null) {
                    Integer handlerKey = new Integer(0);
                    Dispatcher.setHandler((PacketHandler) Dispatcher.handlers().get(handlerKey));
                    if (!Dispatcher.connected) Dispatcher.getCurrentHandler().onExit();
                }
                break;
            }
        } catch (Exception e) {
            Exception error = e;
            e.printStackTrace();
            System.out.println("Error receive Message from server at MessageCollector in NetWorkUtil");
        }
        // Runs after a normal end and after an exception alike, but only while Dispatcher.connected
        // is set (a close on purpose clears it first).
        if (Dispatcher.connected) {
            if (Dispatcher.getCurrentHandler() != null) {
                Dispatcher.getCurrentHandler().onExit();
            }
            Dispatcher.reset();
        }
    }

    private Packet readPacket() throws IOException {
        DataInputStream stream = null;
        try {
            stream = new DataInputStream(Dispatcher.getInputStream());
        } catch (Exception e) {
            Exception error = e;
            e.printStackTrace();
        }
        int read = 0;
        // Partial reads are repeated until the whole header has arrived.
        byte[] header = new byte[Dispatcher.getHeaderLength()];
        for (; read >= 0 && read < Dispatcher.getHeaderLength(); read += stream.read(header, read, Dispatcher.getHeaderLength() - read)) {
        }
        if (read == -1) {
            return null;
        }
        // The command byte follows the header and becomes the packet type.
        byte readByte = stream.readByte();
        System.out.println(new StringBuffer().append(readByte).append(" CMD").toString());
        if (readByte == -1) {
            return null;
        }
        int length = readLength(header);
        System.out.println(new StringBuffer().append("LEN ").append(length).toString());
        // The length comes from the header's first four bytes, and negative values are rejected.
        if (length < 0) {
            throw new IOException(new StringBuffer().append("Invalid packet length ").append(length).toString());
        }
        // The body is collected as it arrives, so memory follows the bytes actually received.
        int bodyRead = 0;
        // The chunk is at most 4096 bytes. A zero length gives an empty chunk, skips the loop and
        // yields an empty body.
        byte[] chunk = new byte[Math.min(length, 4096)];
        ByteArrayOutputStream received = new ByteArrayOutputStream(chunk.length);
        while (bodyRead < length) {
            // Each read asks for no more than remains, so bytes of the next packet stay in the
            // stream.
            int n = stream.read(chunk, 0, Math.min(chunk.length, length - bodyRead));
            // A stream end in the middle of the body drops the partial body.
            if (n == -1) {
                return null;
            }
            received.write(chunk, 0, n);
            bodyRead += n;
        }
        byte[] body = received.toByteArray();
        Packet packet;
        return packet = new Packet(0, readByte, body);
    }

    // Big-endian 32-bit length taken from the first four header bytes.
    private static int readLength(byte[] header) {
        int value = 0;
        for (int i = 0; i < 4; i++) {
            int shifted;
            // The 0xff mask stops negative bytes from sign-extending; e.g. bytes 00 00 01 2C give
            // 300.
            value = (shifted = value << 8) | 0xff & header[i];
        }
        return value;
    }
}
