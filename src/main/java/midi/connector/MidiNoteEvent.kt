/*
 * Turns an incoming note into a callback, but only while connector.bleNoteHandler is set.
 * connector.mode chooses between two paths.
 */
package midi.connector

import android.util.Log
import renrevel.library.midiconnector.ConnectionType

class MidiNoteEvent(
    private val connector: MidiConnector, byte1: Int, byte2: Int, byte3: Int, byte4: Int
) : MidiEvent(connector, byte1, byte2, byte3, byte4) {
    override fun run() {
        val handler = connector.bleNoteHandler
        if (handler != null) {
            // In mode 0 the handler gets the sender and the note number from byte2. Any other mode
            // passes the note, byte3 and the fixed value 1 to the bleManager listener as a BLE
            // event. That call is skipped if the listener is null.
            if (connector.mode == 0) {
                handler.onMidiNoteReceived(connector.sender, byte2)
            } else {
                val note = byte2
                Log.d("BleMidiUtil", "onMidiNote $note, status=1")
                handler.bleManager.midiCallback?.onNoteEvent(
                    ConnectionType.Ble,
                    connector.sender.deviceAddress,
                    1,
                    note,
                    byte3
                )
            }
        }
    }
}
