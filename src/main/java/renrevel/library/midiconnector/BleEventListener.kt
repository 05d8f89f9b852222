package renrevel.library.midiconnector

// MidiEventListener of the BLE hub, also told of SysEx received from a device.
interface BleEventListener : MidiEventListener {
    fun onReceiveSystemExclusive(connectionType: ConnectionType, uniqueId: String, data: ByteArray)
}
