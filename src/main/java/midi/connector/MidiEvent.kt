package midi.connector

/*
 * One MIDI message parsed from a BLE-MIDI packet, run on the connector's thread: byte1 is the
 * status byte, byte2..byte4 the data bytes; SysEx events carry the whole message in bytes.
 */
abstract class MidiEvent private constructor(
    connector: MidiConnector,
    val byte1: Int, val byte2: Int, val byte3: Int, val byte4: Int,
    val bytes: ByteArray, val length: Int,
) : Runnable {
    constructor(connector: MidiConnector, byte1: Int) : this(connector, byte1, 0, 0, 0, ByteArray(0), 1)
    constructor(connector: MidiConnector, byte1: Int, byte2: Int) : this(connector, byte1, byte2, 0, 0, ByteArray(0), 2)
    constructor(connector: MidiConnector, byte1: Int, byte2: Int, byte3: Int) : this(connector, byte1, byte2, byte3, 0, ByteArray(0), 3)
    constructor(connector: MidiConnector, byte1: Int, byte2: Int, byte3: Int, byte4: Int) : this(connector, byte1, byte2, byte3, byte4, ByteArray(0), 4)
    constructor(connector: MidiConnector, bytes: ByteArray, length: Int) : this(connector, 0, 0, 0, 0, bytes, length)
}
