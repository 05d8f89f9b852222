/*
 * Serializable lyric record for a note; align stays mutable after construction.
 */
package melnefen.model

import kotlinx.serialization.Serializable

@Serializable
data class NoteLyric(
    val text: String = "",
    val num: Int = 0,
    val syllabic: String? = null,
    var align: String? = null,
    val param: LyricParam,
)
