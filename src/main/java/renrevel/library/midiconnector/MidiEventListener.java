/*
 * Declares callbacks for device open, close, update and idle events, raw SysEx bytes and
 * status/data messages, each tagged with a connection type or device name.
 */
package renrevel.library.midiconnector;

public interface MidiEventListener {
    void onDeviceOpened(ConnectionType connectionType, String name);

    void onDeviceClosed(ConnectionType connectionType, String name, boolean isStatus);

    void onDeviceUpdated(String name, String info);

    void onDeviceIdle(ConnectionType connectionType, String name);

    void onSysexBytes(ConnectionType connectionType, byte[] bytes);

    void onMidiMessage(ConnectionType connectionType, String name, int status, int data1, int data2);
}
