/*
 * Handles a time code quarter frame. While a note handler is set, run logs byte1 as the timing
 * value and forwards nothing.
 */
package midi.connector

import android.util.Log

class MidiTimeCodeQuarterFrameEvent(
    private val connector: MidiConnector, byte1: Int, byte2: Int
) : MidiEvent(connector, byte1, byte2) {
    override fun run() {
        if (connector.bleNoteHandler != null) {
            val timing = byte1
            Log.i("MidiConnector", "onMidiTimeCodeQuarterFrame:timing:$timing")
        }
    }
}
