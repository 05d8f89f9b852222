/*
 * Passes a system exclusive message on as a BLE event. While a note handler is set, the inherited
 * bytes go to the bleManager listener with the sender's device address. The call is skipped when
 * that listener is null.
 */
package midi.connector

import renrevel.library.midiconnector.ConnectionType

class MidiSystemExclusiveEvent(
    private val connector: MidiConnector,
    bytes: ByteArray, length: Int
) : MidiEvent(connector, bytes, length) {
    override fun run() {
        val handler = connector.bleNoteHandler
        if (handler != null) {
            val sender = connector.sender
            val systemExclusive = bytes
            handler.bleManager.midiCallback?.onReceiveSystemExclusive(
                ConnectionType.Ble,
                sender.deviceAddress,
                systemExclusive
            )
        }
    }
}
