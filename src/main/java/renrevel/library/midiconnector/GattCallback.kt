package renrevel.library.midiconnector

import blecentral.ConnectionStateListener
import bledevice.DeviceConnection
import midi.connector.MidiConnector

// GATT connection changes update the device's state; packets from the device are parsed into
// MIDI events for the controller's note handler.
internal class GattCallback(private val controller: BleDeviceController) : ConnectionStateListener.GattListener {
    override fun onConnectionChanged(connection: DeviceConnection, connected: Boolean) {
        val device = controller.deviceMap[connection.address()] ?: return
        if (connected) {
            connection.receiver = MidiConnector(connection.sender, controller.noteHandler)::parse
        }
        controller.updateDeviceState(device, if (connected) ConnectionState.Connected else ConnectionState.Disconnected, false)
    }
}
