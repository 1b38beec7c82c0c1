package unnamed;

import java.io.IOException;

import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

public final class SmsSender implements Runnable {

	private String address;
	private String text;
	private Action callback;
	
	public SmsSender(String text, String address, Action callback) {
		this.text = text;
		this.address = address;
		this.callback = callback;
	}
	
	public void run()
	{
		String addr = "sms://"
				+ address;
		MessageConnection smsconn = null;
		TextMessage msg = null;

		try {
			smsconn = (MessageConnection) Connector
					.open(addr);

			msg = (TextMessage) smsconn
					.newMessage(MessageConnection.TEXT_MESSAGE);
			msg.setAddress(addr);
			msg.setPayloadText(text);
			smsconn.send(msg);
			
			// A null callback is allowed, and the send then simply finishes.
			if(callback != null)
			{
				callback.execute();
			}	
        } catch (Throwable t) {
                t.printStackTrace();
                GameClient.currentScreen
				.showConfirm("Tin nhắn gửi không thành công. Vui lòng kiểm tra lại tài khoản.");
        } finally 
        {
        	// A failure to close is only printed, so it cannot replace the outcome of the send.
        	try {
        		if (smsconn != null) {
        			smsconn.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}	
        }
	
	}
}
