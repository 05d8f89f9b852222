/*
 * Groups optional DrawSettings lines with two font strings; every field defaults to null, so each
 * may be absent when decoding.
 */
package melnefen.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.galnero.melnefen.model.MusScoreDefaults")
data class MusScoreDefaults(
    val lines: DrawSettings? = null,
    val wordfont: String? = null,
    val lyricfont: String? = null,
)
