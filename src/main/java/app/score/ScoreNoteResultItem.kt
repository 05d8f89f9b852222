/*
 * Maps start and end to integer lists and show_messy_desc to an integer; no field has a default,
 * so decoding needs all three.
 */
package app.score

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.galnero.melnefen.music.ScoreNoteResultItem")
data class ScoreNoteResultItem(
    @SerialName("start")
    val start: List<Int>,
    @SerialName("end")
    val end: List<Int>,
    @SerialName("show_messy_desc")
    val showMessyDesc: Int,
)
