/*
 * Logs a program change while a note handler is set, with the program taken from byte2. The
 * channel is the low nibble of byte1, so 0xC3 gives 3. Nothing is forwarded.
 */
package midi.connector

import android.util.Log

class MidiProgramChangeEvent(
    private val connector: MidiConnector, byte1: Int, byte2: Int, byte3: Int
) : MidiEvent(connector, byte1, byte2, byte3) {
    override fun run() {
        if (connector.bleNoteHandler != null) {
            val channel = byte1 and 0x0f
            val program = byte2
            Log.i("MidiConnector", "onMidiProgramChange:channel:$channel, program:$program")
        }
    }
}
