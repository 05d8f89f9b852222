/*
 * Hands BLE connect, disconnect and reset to the host connector. Connected devices are reported by
 * filtering the host's device bundles to BLE ones.
 */
package renrevel.library.midiconnector

import android.content.Context

// The BLE side of MidiConnector: devices found by the scan, opened through MidiManager.
class BluetoothConnector(private val host: MidiConnector, context: Context) : BleConnector(context) {
    /**
     * For a BLE bundle, deviceAddress is the Bluetooth MAC address.
     */
    private fun bleBundles() = host.devices.values.filterIsInstance<MidiConnector4>().filter { it.connectionType == ConnectionType.Ble }

    override fun connect(deviceAddress: String) {
        host.openBleDevice(deviceAddress)
    }

    override fun disconnect(deviceAddress: String) {
        host.disconnect2(deviceAddress)
    }

    override fun reset() {
        host.disconnectAll()
    }

    override fun init(context: Context) {
        connectBondedDevices()
    }

    @Suppress("UNCHECKED_CAST")
    override fun getDevices(): Map<String, String> = HashMap(deviceNames as Map<String, String>)

    override fun getConnectedIds(): Set<String> = bleBundles().map { it.deviceAddress }.toHashSet()

    /**
     * Bundles with no device name are skipped.
     */
    fun getConnectedNames(): Set<String> = bleBundles().mapNotNull { it.deviceName }.toHashSet()

    override fun removeListener(scanListener: ScanListener) {
        // The scan listener is cleared only if it is the one registered.
        if (scanListenerRef?.get() === scanListener) scanListenerRef = null
    }

    // Bluetooth or location went off: the devices found are gone.
    fun onAdapterStateChanged() {
        // Both maps are cleared together so names don't outlive their devices.
        foundDevices.clear()
        deviceNames.clear()
    }
}
