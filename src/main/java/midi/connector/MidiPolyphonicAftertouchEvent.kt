/*
 * Logs polyphonic aftertouch while a note handler is set. The channel is the low nibble of byte1,
 * the note comes from byte2 and the pressure from byte3. Nothing is forwarded.
 */
package midi.connector

import android.util.Log

class MidiPolyphonicAftertouchEvent(
    private val connector: MidiConnector, byte1: Int, byte2: Int, byte3: Int, byte4: Int
) : MidiEvent(connector, byte1, byte2, byte3, byte4) {
    override fun run() {
        if (connector.bleNoteHandler != null) {
            val channel = byte1 and 0x0f
            val note = byte2
            val pressure = byte3
            Log.i(
                "MidiConnector",
                "onMidiPolyphonicAftertouch:channel:" + channel + ", note:" + note + ", pressure:" + pressure
            )
        }
    }
}
