/*
 * Formats a byte as two uppercase hex digits, masking it to 0..255 so -1 gives "FF".
 */
package renrevel.library.midiconnector

/**
 * 格式化十六进制输出
 */
object UpperHexFormatter : (Byte) -> String {
  override fun invoke(value: Byte): String {
    // 直接格式化字节值的16进制字符串表示
    return String.format("%02X", value.toInt() and 0xff)
  }
}
