/*
 * A callback with separate methods for connect and disconnect.
 */
package renrevel.library.quamedex;

public interface DeviceConnectListener {
    void onConnected();

    void onDisconnected();
}
