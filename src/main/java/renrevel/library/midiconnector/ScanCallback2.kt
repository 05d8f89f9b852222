package renrevel.library.midiconnector

import blecentral.ConnectionStateListener

// Scan results of the BLE central go to the controller's device list.
internal class ScanCallback2(controller: BleDeviceController) : ConnectionStateListener.ScanListener {
    private val discovery = BleDeviceDiscoveryHandler(controller)

    override fun onDeviceFound(address: String, name: String) {
        discovery.onDeviceFound(address, name)
    }
}
