/*
 * Records each newly seen BLE address once and reports it through midiCallback. Sightings of an
 * address already in deviceMap do nothing, so the discovery report and auto-connect happen at most
 * once per address while it stays in the map.
 */
package renrevel.library.midiconnector

internal class BleDeviceDiscoveryHandler(
    val manager: BleDeviceController,
) {
    fun onDeviceFound(address: String, name: String) {
        if (!manager.deviceMap.containsKey(address)) {
            manager.deviceMap[address] = BleDevice(address, name)
            manager.midiCallback?.onDiscoverBle(address, name)
            // 正在 start() 阶段且没有连接或待断开的设备时，自动连接上次连接的设备
            if (manager.started && manager.connected.isEmpty() && manager.pendingDisconnect.isEmpty()
                && manager.preferences.getString("BleDeviceLastConnectAddress", null) == address) {
                manager.connect(address)
            }
        }
    }
}
