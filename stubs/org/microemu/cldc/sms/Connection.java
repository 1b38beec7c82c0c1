/*
 * STAND-IN for the phone's SMS messaging (and the premium-SMS billing behind it). It is not
 * MicroEmulator's connection and sends nothing: MicroEmulator loads this class by name for
 * "sms://" addresses, and this one, coming earlier on the classpath than microemu-jsr-120's
 * (which returns null for everything), makes a text message and "sends" it by printing the number
 * and the text. Nothing is ever paid. The messages sent are kept in `sent` so that a test can read
 * them.
 */
package org.microemu.cldc.sms;

import java.util.Date;
import java.util.Vector;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;
import javax.wireless.messaging.TextMessage;

import org.microemu.cldc.ClosedConnection;

public class Connection implements MessageConnection, ClosedConnection {
    /** Every message sent, as "address|text", oldest first. */
    public static final Vector sent = new Vector();

    private String address;

    public javax.microedition.io.Connection open(String name) {
        Connection connection = new Connection();
        connection.address = name;
        return connection;
    }

    public Message newMessage(String type) {
        return newMessage(type, address);
    }

    public Message newMessage(String type, String to) {
        if (!TEXT_MESSAGE.equals(type)) {
            throw new IllegalArgumentException("only text messages: " + type);
        }
        Text message = new Text();
        message.setAddress(to);
        return message;
    }

    public int numberOfSegments(Message message) {
        return 1;
    }

    public Message receive() {
        throw new IllegalStateException("the SMS stand-in receives nothing");
    }

    public void send(Message message) {
        String text = ((TextMessage) message).getPayloadText();
        String entry = message.getAddress() + "|" + text;
        sent.addElement(entry);
        System.out.println("SMS stand-in: to " + message.getAddress() + ": " + text);
    }

    public void setMessageListener(MessageListener listener) {
    }

    public void close() {
    }

    static final class Text implements TextMessage {
        private String address;
        private String payload;
        private final Date timestamp = new Date();

        public String getAddress() { return address; }
        public void setAddress(String address) { this.address = address; }
        public Date getTimestamp() { return timestamp; }
        public String getPayloadText() { return payload; }
        public void setPayloadText(String text) { this.payload = text; }
    }
}
