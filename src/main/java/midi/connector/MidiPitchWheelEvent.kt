package midi.connector

import android.util.Log

/**
 * Logs a pitch wheel message while a note handler is set, and forwards nothing.
 */
class MidiPitchWheelEvent(
    private val connector: MidiConnector, byte1: Int, byte2: Int, byte3: Int, byte4: Int
) : MidiEvent(connector, byte1, byte2, byte3, byte4) {
    override fun run() {
        if (connector.bleNoteHandler != null) {
            val channel = byte1 and 0x0f
            // Two 7-bit bytes join into a 14-bit amount, with byte2 as the low part and byte3 as
            // the high part. 0x00 and 0x40 give 8192.
            val amount = byte2 and 0x7f or (byte3 and 0x7f shl 7)
            Log.i("MidiConnector", "onMidiPitchWheel:channel:$channel, amount:$amount")
        }
    }
}
