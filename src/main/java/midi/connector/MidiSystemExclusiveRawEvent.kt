/*
 * Reports a raw system exclusive message the same way as the plain one. While a note handler is
 * set, the inherited bytes and the sender's device address go to the bleManager listener's
 * onSystemExclusive. The call is skipped if that listener is null.
 */
package midi.connector

import renrevel.library.midiconnector.ConnectionType

class MidiSystemExclusiveRawEvent(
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
