package renrevel.library.midiconnector

// Posted message read from the serial port, delivered to the connector's callback.
internal class SerialDataCallback(
    private val owner: SerialMidiConnector,
    private val uniqueId: String,
    private val message: ByteArray,
) : () -> Unit {
    override fun invoke() {
        owner.listener.onMessage(message)
    }
}
