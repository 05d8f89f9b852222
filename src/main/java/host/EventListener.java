/*
 * Receives the identifier SDK host's events (CallbackForwarder).
 */
package host;

public interface EventListener {
    void dispatch(SdkEvent event);
}
