package renrevel.library.midiconnector

// State of the serial MIDI stream reader: running status, data bytes still expected, the message
// being collected and the SysEx being collected; complete messages go to onMessage.
class MidiStreamParser(private val onMessage: (ByteArray) -> Unit) {
    var device = -1
    var buffer = -1
    val selectHandle = ArrayList<Byte>()
    val getKey = ArrayList<Byte>()
}
