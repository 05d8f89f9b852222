/*
 * Holds a lyric's serializable position, optional font size and fill colour; origY keeps the y
 * given at construction even after y is reassigned.
 */
package melnefen.model

import melnefen.model.Color2
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LyricParam(
    var x: Double = 0.0,
    var y: Double = 0.0,
    @SerialName("font-size")
    var fontSize: Double? = null,

    @kotlinx.serialization.Serializable(with = LyricColorSerializer::class)
    val fill: Color2? = null,     // fill
) {
    // Initial y; not part of equals/hashCode/toString/copy
    val origY: Double = y

    val size: Double get() = fontSize ?: 0.0
}
