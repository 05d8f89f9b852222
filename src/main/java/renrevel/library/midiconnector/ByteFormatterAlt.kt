/*
 * A second lambda of the same form, formatting one Byte through String.format.
 */
package renrevel.library.midiconnector

internal val ByteFormatterAlt = { byte: Byte ->
    String.format("", byte)
}
