/*
 * Declares the per-event callback that ListenerRegistry holds by weak reference.
 */
package renrevel.library.midiconnector;

public interface RecordingListener {
    void onEvent(ConnectionType connectionType, String name, int status, int data1, int data2);
}
