package midi.connector

import android.util.Log

/**
 * Logs a song position pointer while a note handler is set, and forwards nothing.
 */
class MidiSongPositionEvent(
    private val connector: MidiConnector, byte1: Int, byte2: Int, byte3: Int
) : MidiEvent(connector, byte1, byte2, byte3) {
    override fun run() {
        if (connector.bleNoteHandler != null) {
            // byte1 supplies the low 7 bits and byte2 the high 7, so 0x10 and 0x01 give 144.
            val position = byte1 and 0x7f or (byte2 and 0x7f shl 7)
            Log.i("MidiConnector", "onMidiSongPositionPointer:position:$position")
        }
    }
}
