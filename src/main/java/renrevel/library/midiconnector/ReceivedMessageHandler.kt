/*
 * For each complete parsed message, logs it as received and posts a SerialDataCallback tagged with
 * the parser's current source name.
 */
package renrevel.library.midiconnector

internal
class ReceivedMessageHandler(val parser: SerialMidiConnector) : (ByteArray) -> Unit {
    override fun invoke(message: ByteArray) {
        val uniqueId = parser.getSourceName()
        parser.logTransfer("RX", message, "MidiStreamParser", message.size)
        parser.postCallback(SerialDataCallback(parser, uniqueId, message))
    }
}
