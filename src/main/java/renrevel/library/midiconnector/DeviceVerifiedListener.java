/*
 * Declares one callback reporting a verified device with its connection type, name, two integers
 * and an extra string.
 */
package renrevel.library.midiconnector;

public interface DeviceVerifiedListener {
    void onDeviceVerified(ConnectionType connectionType, String name, int first, int second, String extra);
}
