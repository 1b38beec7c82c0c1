package unnamed;

/**
 * One frame of the game protocol: the handler channel it belongs to, its command byte and its body.
 * An outgoing packet starts with an empty body that PacketIo writes into; an incoming one reads its
 * body from the start.
 */
public final class Packet {
    private final int channel;
    private final int type;
    private final ByteStream body;

    public Packet(int channel, int type) {
        this.channel = channel;
        this.type = type;
        this.body = new ByteStream();
    }

    public Packet(int channel, int type, byte[] body) {
        this.channel = channel;
        this.type = type;
        this.body = new ByteStream(body);
    }

    public int getChannel() {
        return channel;
    }

    public int getType() {
        return type;
    }

    public ByteStream getReader() {
        return body;
    }
}
