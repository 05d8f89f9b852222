/*
 * Walks one MIDI byte buffer from start to end, keeping running status across messages, so
 * repeated note data without a new status byte still reaches the listeners. Complete SysEx blocks
 * go to the host whole. Other channel messages are skipped by their known data length.
 */
package renrevel.library.midiconnector

// Bytes received from one piano: notes go to the connector's listeners (status 1 = key down,
// 0 = key up), SysEx to MidiConnector.handleSysex.
class MidiDataSender(private val host: MidiConnector, private val type: ConnectionType, private val id: String) {
    fun send(bytes: ByteArray) {
        var i = 0
        var status = 0
        while (i < bytes.size) {
            val b = bytes[i].toInt() and 0xff
            if (b == 0xF0) {
                var end = i
                while (end < bytes.size && (bytes[end].toInt() and 0xff) != 0xF7) end++
                if (end >= bytes.size) return
                MidiConnector.handleSysex(host, id, bytes.copyOfRange(i, end + 1))
                i = end + 1
                continue
            }
            if (b and 0x80 != 0) {
                if (b >= 0xF0) {
                    // System common bytes (F1 to F7) clear running status. Realtime bytes (F8 to
                    // FF) are stepped over and leave it unchanged.
                    if (b < 0xF8) status = 0
                    i++
                    continue
                }
                status = b
                i++
            }
            when (status and 0xF0) {
                0x80, 0x90 -> {
                    // A note message missing its velocity byte at the end of the buffer stops
                    // parsing.
                    if (i + 1 >= bytes.size) return
                    val note = bytes[i].toInt() and 0x7f
                    val velocity = bytes[i + 1].toInt() and 0x7f
                    // A note-on with velocity 0 is reported as key up; for example, 90 3C 00 gives
                    // status 0 for note 60.
                    val on = status and 0xF0 == 0x90 && velocity > 0
                    host.connectionCallback.onNoteEvent(type, id, if (on) 1 else 0, note, velocity)
                    i += 2
                }
                0xA0, 0xB0, 0xE0 -> i += 2
                0xC0, 0xD0 -> i += 1
                else -> i++
            }
        }
    }
}
