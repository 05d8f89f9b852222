/*
 * Turns a color string into an AARRGGBB unsigned value: decimal numbers pass through unchanged,
 * and hex with an optional # or 0x prefix is expanded from 3, 4, 6 or 8 digits.
 */
package melnefen.model

fun colorFromString(s: String): UInt? = parseColor(s)

fun parseColor(s: String): UInt? {
    val trimmed = s.trim()
    val number = trimmed.toUIntOrNull()
    if (number != null) {
        return number // 十进制数值直接作为 ARGB 返回
    }

    val hexFull = trimmed.removePrefix("#").removePrefix("0x")
    // Lengths 5 and 7 pass this check but fall to the else branch and yield null.
    if (hexFull.length !in 3..8) return null
    if (hexFull.any { it.digitToIntOrNull(16) == null }) return null

    // 结果统一为 AARRGGBB
    val rgb = when (hexFull.length) {
        3 -> "FF" + hexFull.map { "$it$it" }.joinToString("")
        // For example "#F008" becomes "88FF0000": the fourth digit is alpha and moves to the
        // front.
        4 -> {
            val a = hexFull[3]
            "$a$a" + hexFull.substring(0, 3).map { "$it$it" }.joinToString("")
        }
        6 -> "FF$hexFull"
        8 -> hexFull.substring(6) + hexFull.substring(0, 6) // RRGGBBAA 转为 AARRGGBB
        else -> return null
    }
    return rgb.toUIntOrNull(16)
}

/** parseColor as a Color2. */
object ColorParser {
    @JvmStatic
    fun parse(s: String): Color2? = parseColor(s)?.let { Color2(it.toInt()) }
}
