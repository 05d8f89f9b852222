/*
 * An ARGB colour value read from the score JSON (lyric and note colours).
 */
package melnefen.model

import kotlinx.serialization.Serializable

@Serializable(with = LyricColorSerializer::class)
data class Color2(val value: Int) {
    fun toInt(): Int = value
}
