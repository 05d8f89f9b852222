/*
 * Handles an active sensing message. run takes no action, whether or not a note handler is set.
 */
package midi.connector

class MidiActiveSensingEvent(
    private val connector: MidiConnector, byte1: Int
) : MidiEvent(connector, byte1) {
    override fun run() {
        if (connector.bleNoteHandler != null) {
            // Active sensing is not forwarded.
        }
    }
}
