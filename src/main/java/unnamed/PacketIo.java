/*
 * Multi-byte values are written high byte first and rebuilt the same way, masking each byte so it
 * does not sign-extend. Strings are a 16-bit character count followed by one 16-bit code unit per
 * character; byte arrays are a 16-bit length followed by the raw bytes. Public writers reserve
 * room with ensureCapacity before writing.
 */
package unnamed;

/**
 * Player entry plus helpers that read and write big-endian values through a packet's stream.
 */
public class PacketIo
{
    String name;
    byte type;
    public int level;
    public String title;
    public long amount;
    public int score;
    public int index;

    /**
     * Fields are reset first, with index -1 marking no position, then name and type are set.
     */
    public PacketIo(String name, byte type)
    {
	this.name = "";
	this.type = 0;
	this.level = 0;
	this.title = "";
	this.amount = 0;
	this.score = 0;
	this.index = -1;
	this.name = name;
	this.type = type;
    }
    public PacketIo() { }

    public static short readShort(Packet packet)
    {
	short value = 0;
	// Bytes 0x01 0x02 give 258; 0xFF 0xFE gives -2 after the cast to short.
	for (int i = 0; i < 2; i++) value = (short)(value << 8 | 0xFF & packet.getReader().readByte());
	return value;
    }

    public static byte[] readBytes(Packet packet)
    {
	// The length is a signed short, so any length above 32767 reads as negative.
	short len = readShort(packet);
	return packet.getReader().readBytes(len);
    }

    public static long readLong(Packet packet)
    {
	long val = 0L;
	for (int b = 0; b < 8; b++) val = val << 8 | 255 & packet.getReader().readByte();
	return val;
    }

    public static int readInt(Packet packet)
    {
	int val = 0;
	for (int b = 0; b < 4; b++) val = val << 8 | 255 & packet.getReader().readByte();
	return val;
    }

    public static char readChar(Packet packet)
    {
	return (char)readShort(packet);
    }

    /**
     * A three-character string takes 2 + 3*2 = 8 bytes.
     */
    public static String readString(Packet packet) {
	short sz = readShort(packet);
	StringBuffer sb = new StringBuffer(sz);
	for (int b = 0; b < sz; b++)
	    sb.append(readChar(packet));
	return sb.toString();
    }

    // Writes the two bytes without reserving room first.
    private static void writeShortRaw(short value, Packet packet)
    {
	// High byte first: shifts of 8 then 0.
	for (int b = 1; b >= 0; b--) packet.getReader().writeByte((byte)(value >> (b << 3)));
    }

    public static void writeBytes(byte[] value, int offset, int len, Packet packet)
    {
	// Room is reserved for the 2-byte length prefix plus the data.
	packet.getReader().ensureCapacity(len + 2);
	writeShortRaw((short)len, packet);
	packet.getReader().writeBytes(value, offset, len);
    }

    public static void writeByte(byte value, Packet packet)
    {
	packet.getReader().ensureCapacity(1);
	packet.getReader().writeByte(value);
    }

    public static void writeInt(int value, Packet packet) {
	packet.getReader().ensureCapacity(4);
	for (int b = 3; b >= 0; b--)
	    packet.getReader().writeByte((byte)(value >> (b << 3)));
    }

    public static void writeShort(short value, Packet packet) {
	packet.getReader().ensureCapacity(2);
	for (int b = 1; b >= 0; b--)
	    packet.getReader().writeByte((byte)(value >> (b << 3)));
    }

    public static void writeLong(long value, Packet packet) {
	packet.getReader().ensureCapacity(8);
	for (int b = 7; b >= 0; b--)
	    packet.getReader().writeByte((byte)(int)(value >> (b << 3)));
    }

    public static void writeString(String value, Packet packet) {
	ByteStream ds = packet.getReader();
	int sz = value.length();
	// Reserves 4 + 2*sz bytes, two more than the 2 + 2*sz actually written.
	ds.ensureCapacity(4 + sz * 2);

	writeShortRaw((short)sz, packet);
	for (int b = 0; b < sz; b++) writeShortRaw((short)value.charAt(b), packet);
    }

    /**
     * Writes a 16-bit count followed by each string in order.
     */
    public static void writeStrings(String[] value, Packet packet) { writeShort((short)value.length, packet);
	for (int b = 0; b < value.length; b++) writeString(value[b], packet);
    }
}
