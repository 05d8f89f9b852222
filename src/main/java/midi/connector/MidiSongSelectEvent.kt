/*
 * Handles a song select. While a note handler is set, run logs byte1 as the song number and
 * forwards nothing.
 */
package midi.connector

import android.util.Log

class MidiSongSelectEvent(
    private val connector: MidiConnector, byte1: Int, byte2: Int
) : MidiEvent(connector, byte1, byte2) {
    override fun run() {
        if (connector.bleNoteHandler != null) {
            val song = byte1
            Log.i("MidiConnector", "onMidiSongSelect:song:$song")
        }
    }
}
