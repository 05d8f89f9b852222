/*
 * Handles a Stop message. run only logs it while connector.bleNoteHandler is set and forwards
 * nothing.
 */
package midi.connector

import android.util.Log

class MidiStopEvent(
    private val connector: MidiConnector, byte1: Int
) : MidiEvent(connector, byte1) {
    override fun run() {
        if (connector.bleNoteHandler != null) {
            Log.i("MidiConnector", "onMidiStop")
        }
    }
}
