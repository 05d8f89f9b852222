/*
 * Formats a byte as two lowercase hex digits; for example, -16 gives f0.
 */
package renrevel.library.midiconnector

internal val ByteToHexStringC: (Byte) -> String = { "%02x".format(it) }
