package renrevel.library.midiconnector

import android.media.midi.MidiReceiver

// Receiver on a device's output port: what the piano sends goes to its MidiDataSender.
class MidiOutputReceiver(private val sender: MidiDataSender, private val logger: DebugLogger2?) : MidiReceiver() {
    override fun onSend(msg: ByteArray, offset: Int, count: Int, timestamp: Long) {
        sender.send(msg.copyOfRange(offset, offset + count))
    }
}
