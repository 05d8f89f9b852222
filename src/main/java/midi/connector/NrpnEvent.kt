/*
 * Logs an NRPN message while a note handler is set. The channel is the low nibble of byte1.
 * Function and value keep only the low 14 bits of byte2 and byte3, so 0x4123 becomes 0x0123.
 */
package midi.connector

import android.util.Log

class NrpnEvent(
    private val connector: MidiConnector, byte1: Int, byte2: Int, byte3: Int, byte4: Int
) : MidiEvent(connector, byte1, byte2, byte3, byte4) {
    override fun run() {
        if (connector.bleNoteHandler != null) {
            val channel = byte1 and 0x0f
            val function: Int = byte2 and 0x3fff
            val value: Int = byte3 and 0x3fff
            Log.i(
                "MidiConnector",
                ("onNRPNMessage:channel:" + channel + ", function:" + function + ", value:"
                        + value)
            )
        }
    }
}
