/*
 * Returns the lowercase 32-character MD5 hex of the string's UTF-8 bytes.
 */
package renrevel.library.quamedex

import java.security.MessageDigest

fun String.md5Hex(): String {
    val md = MessageDigest.getInstance("MD5")
    val digest = md.digest(toByteArray())
    val sb = StringBuilder(digest.size * 2)
    for (b in digest) {
        var h = Integer.toHexString(b.toInt())
        // Small bytes get a leading zero. Negative bytes widen to eight hex digits, so keeping the
        // last two gives, for example, -1 → "ffffffff" → "ff" and 10 → "0a".
        if (b < 0x10) h = "0" + h
        sb.append(h.substring(h.length - 2))
    }
    return sb.toString()
}
