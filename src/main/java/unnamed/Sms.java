package unnamed;

/**
 * The SMS gateway as SmsListener keeps it and hands it to each MessageReceiver.
 */
public interface Sms {
}
