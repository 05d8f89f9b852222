/*
 * Formats a byte as two lowercase hex digits; for example, 10 gives "0a".
 */
package renrevel.library.midiconnector

object LowerHexFormatter : (Byte) -> String {
  override fun invoke(value: Byte): String {
    return String.format("%02x", value)
  }
}
