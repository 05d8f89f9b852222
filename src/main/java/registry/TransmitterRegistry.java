/*
 * The one transmitter the identifier SDK reports to (OuterTransmitter, set by SdkEntry.init).
 */
package registry;

public final class TransmitterRegistry {
    public interface TransmitterListener {
    }

    public static TransmitterListener listener;
}
