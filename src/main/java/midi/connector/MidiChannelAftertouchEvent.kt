/*
 * Logs channel aftertouch while a note handler is set, with the pressure taken from byte2. The
 * channel is the low nibble of byte1, so 0xD5 gives 5.
 */
package midi.connector

import android.util.Log

class MidiChannelAftertouchEvent(
    private val connector: MidiConnector, byte1: Int, byte2: Int, byte3: Int
) : MidiEvent(connector, byte1, byte2, byte3) {
    override fun run() {
        if (connector.bleNoteHandler != null) {
            val channel = byte1 and 0x0f
            val pressure = byte2
            Log.i("MidiConnector", "onMidiChannelAftertouch:channel:$channel, pressure:$pressure")
        }
    }
}
