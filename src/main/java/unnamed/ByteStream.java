/*
 * Holds a byte array with one cursor shared by reads and writes, while length tracks the furthest
 * byte ever written. Writes never grow the array themselves, so ensureCapacity must be called
 * before writing past its end.
 */
package unnamed;

public final class ByteStream {
    private byte[] data;
    private int pos;
    private int length;
    
    public ByteStream() {
        this.data = new byte[32];
        this.pos = 0;
    }
    
    public ByteStream(final byte[] data) {
        this.data = data;
        this.pos = 0;
        // A wrapped array is ready for reading from position 0, with its full size as length.
        this.length = data.length;
    }
    
    public final void writeByte(final byte b) {
        this.data[this.pos++] = b;
        this.updateLength();
    }
    
    private void updateLength() {
        if (this.pos > this.length) {
            this.length = this.pos;
        }
    }
    
    public final void ensureCapacity(final int n) {
        final int n2;
        // Growth is exact to pos + n with no slack, and only the first length bytes are copied;
        // e.g. pos 30 and n 5 on a 32-byte array give 35 bytes.
        if ((n2 = this.pos + n) > this.data.length) {
            final byte[] data = new byte[n2];
            System.arraycopy(this.data, 0, data, 0, this.length);
            this.data = data;
        }
    }
    
    public final void writeBytes(final byte[] array, final int n, final int n2) {
        System.arraycopy(array, n, this.data, this.pos, n2);
        this.pos += n2;
        this.updateLength();
    }
    
    public final byte readByte() {
        return this.data[this.pos++];
    }
    
    /** Four bytes, big-endian, as PacketIo.readInt reads them. */
    public final int readInt() {
        int value = 0;
        for (int i = 0; i < 4; i++) {
            value = value << 8 | this.readByte() & 0xff;
        }
        return value;
    }

    public final byte[] readBytes(final int n) {
        final byte[] array = new byte[n];
        System.arraycopy(this.data, this.pos, array, 0, n);
        this.pos += n;
        return array;
    }
    
    /**
     * The backing array itself is returned, so it can be longer than length and is shared with
     * this stream.
     */
    public final byte[] toArray() {
        return this.data;
    }
}
