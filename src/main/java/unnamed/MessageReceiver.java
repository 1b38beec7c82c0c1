/*
 * Background task that waits 100 ms, blocks on a single receive from the messaging connection and
 * stores the sender address and the payload as text. A binary payload is turned into a String with
 * the platform's default charset. An IOException ends the run without a report, and each run
 * handles at most one message.
 */
package unnamed;

import java.io.IOException;
import java.util.Date;

import javax.wireless.messaging.BinaryMessage;
import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

public final class MessageReceiver implements Runnable {

	private Message message;
	private MessageConnection connection;
	/**
	 * Static, so it keeps the last sender seen by any receiver instance.
	 */
	private static String senderAddress;
	private String payloadText = "";
	private Sms listener;
	
	public MessageReceiver(Sms listener, MessageConnection connection) {
		this.connection = connection;
		this.listener = listener;
	}

	public void run() {
		
		try {
			Thread.sleep(100);
		} catch (Exception e) {
		}
		try {
		
		message = this.connection.receive();
		if (message == null) {
			return;
		}

		Date date = message.getTimestamp();
		date.getTime();
		
		senderAddress = message.getAddress();
		if (message instanceof TextMessage) 
		{
			payloadText = ((TextMessage) message).getPayloadText();
		}else 
		{
			byte[] payloadData = ((BinaryMessage) message).getPayloadData();
			payloadText = new String(payloadData);
		}

		if (listener == null) return;
		} catch (IOException e) {
		}
	}

}
