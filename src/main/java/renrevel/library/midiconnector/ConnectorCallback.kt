package renrevel.library.midiconnector

// Receives what the serial MIDI connector reads and hands it to the connector as USB input.
class ConnectorCallback(val host: MidiConnector) {
    val handler: MidiConnector get() = host

    fun onMessage(message: ByteArray) {
        MidiDataSender(host, ConnectionType.Usb, "Serial MIDI").send(message)
    }
}
