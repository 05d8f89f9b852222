/*
 * Formats one Byte as text by passing it as the only argument to String.format.
 */
package renrevel.library.midiconnector

internal val ByteFormatter = { byte: Byte ->
    String.format("", byte)
}
