/*
 * Each invoke builds a new MidiDataSender on the owner listener's handler, tagged Usb, and sends
 * data for deviceId.
 */
package renrevel.library.midiconnector

internal class UsbSendTask(
    private val owner: SerialMidiConnector,
    private val deviceId: String,
    private val data: ByteArray,
) : () -> Unit {

    override fun invoke() {
        MidiDataSender(owner.listener.handler, ConnectionType.Usb, deviceId).send(data)
    }
}
