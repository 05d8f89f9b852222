/*
 * Declares callbacks for device open, close, update and idle events, raw SysEx bytes and
 * status/data messages, each tagged with a connection type or device name.
 */
package renrevel.library.midiconnector;

public interface MidiEventListener {
    void onConnected(ConnectionType connectionType, String name);

    void onDisconnected(ConnectionType connectionType, String name, boolean isStatus);

    void onDiscoverBle(String name, String info);

    void onConnecting(ConnectionType connectionType, String name);

    void onSendData(ConnectionType connectionType, byte[] bytes);

    void onNoteEvent(ConnectionType connectionType, String name, int status, int data1, int data2);
}
