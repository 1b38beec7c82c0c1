/*
 * Encodes client requests into packets and draws strings. Each static sender builds a Packet with
 * a fixed code, appends its arguments through PacketIo in the order written, and hands it to
 * Dispatcher.send. Several senders read shared state from LoginScreen.savedUser,
 * PagedItemMenu.selectedId or GameCanvas.version instead of taking arguments. logEvent sends its
 * message through SmsGateway instead. An instance wraps either a TextPainter or a Font, chosen in
 * setFont, and draws through whichever it holds.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public class Text {

    public Text() {}

    /**
     * Writes the same leading byte 6 that SaveCallback writes before its strings, then the text.
     */
    public static void sendText(String text) {
        Packet packet = new Packet(0, 111);
        PacketIo.writeByte((byte)6, packet);
        PacketIo.writeString(text, packet);
        Dispatcher.send(packet);
    }

    public static void sendReset() {
        Packet packet;
        PacketIo.writeByte((byte)6, packet = new Packet(0, -1));
        Dispatcher.send(packet);
    }

    public static void sendName(String name) {
        Packet packet;
        PacketIo.writeString(name, packet = new Packet(0, 104));
        Dispatcher.send(packet);
    }

    public static void sendId(int id) {
        Packet packet;
        PacketIo.writeInt(id, packet = new Packet(0, 105));
        Dispatcher.send(packet);
    }

    /**
     * Sends the sendReset packet first, so the server receives two packets. The second carries
     * both strings followed by GameCanvas.version.
     */
    public static void sendPair(String first, String second) {
        sendReset();
        Packet packet;
        PacketIo.writeString(first, packet = new Packet(0, 0));
        PacketIo.writeString(second, packet);
        PacketIo.writeString(GameCanvas.version, packet);
        Dispatcher.send(packet);
    }

    /**
     * The int is cast to short, so values outside the short range wrap: 70000 is sent as 4464.
     */
    public static void sendShort(int value) {
        Packet packet;
        PacketIo.writeShort((short)value, packet = new Packet(0, 48));
        Dispatcher.send(packet);
    }

    public static void sendIdText(int id, String text) {
        Packet packet;
        PacketIo.writeShort((short)id, packet = new Packet(0, 3));
        PacketIo.writeString(text, packet);
        Dispatcher.send(packet);
    }

    /**
     * Short.parseShort runs before the Packet is constructed, so non-numeric or out-of-range text
     * such as "40000" throws NumberFormatException and nothing is sent.
     */
    public static void sendParsedShort(String value) {
        Packet packet;
        PacketIo.writeShort(Short.parseShort(value), packet = new Packet(0, 16));
        Dispatcher.send(packet);
    }

    public static void sendShortValue(int value) {
        Packet packet;
        PacketIo.writeShort((short)value, packet = new Packet(0, 15));
        Dispatcher.send(packet);
    }

    /**
     * The second value is cast to byte, so 300 is sent as 44.
     */
    public static void sendParsedShortByte(String value, int byteValue) {
        Packet packet;
        PacketIo.writeShort(Short.parseShort(value), packet = new Packet(0, 25));
        PacketIo.writeByte((byte)byteValue, packet);
        Dispatcher.send(packet);
    }

    /**
     * Sends the login name held in LoginScreen.savedUser rather than a parameter. sendUserCode12
     * differs only in its packet code.
     */
    public static void sendUserCode10() {
        Packet packet;
        PacketIo.writeString(LoginScreen.savedUser, packet = new Packet(0, 10));
        Dispatcher.send(packet);
    }

    public static void sendParsedCode(String code) {
        Packet packet;
        PacketIo.writeShort(Short.parseShort(code), packet = new Packet(0, 11));
        Dispatcher.send(packet);
    }

    public static void sendUserCode12() {
        Packet packet;
        PacketIo.writeString(LoginScreen.savedUser, packet = new Packet(0, 12));
        Dispatcher.send(packet);
    }

    /**
     * Carries no payload, so only the code identifies the request.
     */
    public static void sendCode37() {
        Packet packet;
        Dispatcher.send(packet = new Packet(0, 37));
    }

    public static void sendCode14(int value) {
        Packet packet;
        PacketIo.writeByte((byte)value, packet = new Packet(0, 14));
        Dispatcher.send(packet);
    }

    public static void sendCode43() {
        Packet packet;
        Dispatcher.send(packet = new Packet(0, 43));
    }

    public static void sendCode44() {
        Packet packet;
        Dispatcher.send(packet = new Packet(0, 44));
    }

    /**
     * Depends on PagedItemMenu.selectedId holding a decimal short. A null or non-numeric selection
     * throws NumberFormatException before anything is sent. sendConfigText shares this
     * requirement.
     */
    public static void sendConfigByte(int value) {
        Packet packet;
        PacketIo.writeShort(Short.parseShort(PagedItemMenu.selectedId), packet = new Packet(0, 40));
        PacketIo.writeByte((byte)value, packet);
        Dispatcher.send(packet);
    }

    public static void sendConfigText(String text) {
        Packet packet;
        PacketIo.writeShort(Short.parseShort(PagedItemMenu.selectedId), packet = new Packet(0, 24));
        PacketIo.writeString(text, packet);
        Dispatcher.send(packet);
    }

    public static void sendCode42(String text) {
        Packet packet;
        PacketIo.writeString(text, packet = new Packet(0, 42));
        Dispatcher.send(packet);
    }

    public static void sendCode51() {
        Packet packet;
        Dispatcher.send(packet = new Packet(0, 51));
    }

    public static void sendCode53(int value) {
        Packet packet;
        PacketIo.writeInt(value, packet = new Packet(0, 53));
        Dispatcher.send(packet);
    }

    public static void sendByte(byte value) {
        Packet packet;
        PacketIo.writeByte(value, packet = new Packet(0, 57));
        Dispatcher.send(packet);
    }

    /**
     * The id is truncated to short while the long is written whole. sendIdLongTwo uses the same
     * layout under a different code.
     */
    public static void sendIdLong(int id, long value) {
        Packet packet;
        PacketIo.writeShort((short)id, packet = new Packet(0, 59));
        PacketIo.writeLong(value, packet);
        Dispatcher.send(packet);
    }

    public static void sendIdLongTwo(int id, long value) {
        Packet packet;
        PacketIo.writeShort((short)id, packet = new Packet(0, 61));
        PacketIo.writeLong(value, packet);
        Dispatcher.send(packet);
    }

    /**
     * Joins pending code, saved user, label and detail with single spaces; with label "a" and
     * detail "b" the message ends in " a b". A null field is appended as "null". The message goes
     * by SMS to SmsGateway.pendingNumber along with a new RequestSentAction.
     */
    public static void logEvent(String label, String detail) {
        String msg = new StringBuffer().append(SmsGateway.pendingCode).append(" ").append(LoginScreen.savedUser).append(" ").append(label).append(" ").append(detail).toString();
        RequestSentAction action = new RequestSentAction();
        SmsGateway.send(msg, action, SmsGateway.pendingNumber);
    }

    /**
     * Holds either a TextPainter or a Font; with anything else, including null, drawing does
     * nothing and reports width 0.
     */
    private Object font = null;
    /**
     * Caches the TextPainter type test so each draw avoids repeating it.
     */
    private boolean isStyledText = false;

    public Text(Object font) {
        this.setFont(font);
    }

    /**
     * Use this rather than assigning font directly, because isStyledText must stay in step with
     * it.
     */
    public void setFont(Object font) {
        this.font = font;
        this.isStyledText = font instanceof TextPainter;
    }

    /**
     * text must be non-null because its length is read to draw the whole string.
     */
    public int drawString(Graphics graphics, String text, int x, int y, int anchor) {
        return this.drawStringClipped(graphics, text, 0, text.length(), x, y, anchor);
    }

    /**
     * Returns the drawn width in pixels so callers can place the text that follows. TextPainter is
     * tested first. On the Font path, the Graphics font stays changed after the call.
     */
    public int drawStringClipped(Graphics graphics, String text, int start, int length, int x, int y, int anchor) {
        if (this.isStyledText) {
            return ((TextPainter)this.font).drawStringClipped(graphics, text, start, length, x, y, anchor);
        } else if (this.font instanceof Font) {
            graphics.setFont((Font)this.font);
            graphics.drawSubstring(text, start, length, x, y, anchor);
            return ((Font)this.font).substringWidth(text, start, length);
        } else {
            return 0;
        }
    }

    /**
     * Draws the text at the eight one-pixel neighbouring offsets in outlineColor, then draws it
     * once at x,y in the caller's color so the fill lands on top of the outline.
     */
    public void drawOutlined(Graphics graphics, int outlineColor, String text, int x, int y, int anchor) {
        int previousColor = graphics.getColor();
        graphics.setColor(outlineColor);

        // outlineColor is reused as the vertical offset once the color is set
        for(outlineColor = -1; outlineColor <= 1; ++outlineColor) {
            for(int dx = -1; dx <= 1; ++dx) {
                // Skips the zero offset so the centre is left for the final fill pass.
                if (dx != 0 || outlineColor != 0) {
                    this.drawString(graphics, text, x + dx, y + outlineColor, anchor);
                }
            }
        }

        // The color must be restored before the last draw, or the fill would come out in the
        // outline color.
        graphics.setColor(previousColor);
        this.drawString(graphics, text, x, y, anchor);
    }
}
