/*
 * Logs a control change while a note handler is set. The channel is the low nibble of byte1. The
 * controller number comes from byte2 and its value from byte3, both unmasked. Nothing is
 * forwarded.
 */
package midi.connector

import android.util.Log

class MidiControlChangeEvent(
    private val connector: MidiConnector, byte1: Int, byte2: Int, byte3: Int, byte4: Int
) : MidiEvent(connector, byte1, byte2, byte3, byte4) {
    override fun run() {
        if (connector.bleNoteHandler != null) {
            val channel = byte1 and 0x0f
            val function = byte2
            val value = byte3
            Log.i(
                "MidiConnector",
                "onMidiControlChange:channel:" + channel + ", function:" + function + ", value:" + value
            )
        }
    }
}
