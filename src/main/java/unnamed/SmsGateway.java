/*
 * Holds the SMS settings that the recharge screen changes and forwards each send to SmsListener.
 * The destination is the static port unless a third argument gives one.
 */
package unnamed;

public final class SmsGateway implements Sms {
    public static String port;
    private static SmsGateway instance;
    public static String smsPrefix;
    public static String pendingNumber;
    public static String pendingCode;

    protected SmsGateway() {
    }

    public static void send(String s, Action action) {
        SmsListener.sendSms(s, port, action);
    }

    /**
     * s1 takes the place of port as the destination argument.
     */
    public static void send(String s, Action action, String s1) {
        SmsListener.sendSms(s, s1, action);
    }

    /**
     * Created on first use and shared after that.
     */
    public static SmsGateway getInstance() {
        if (instance == null) {
            instance = new SmsGateway();
        }
        return instance;
    }

    static {
        port = "8000";
        smsPrefix = "abc NAP ";
    }
}
