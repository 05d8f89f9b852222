/*
 * Serializable phrase: start and end coordinate lists, a description, and a repeat index
 * defaulting to 0.
 */
package app.score

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.galnero.melnefen.music.ScorePhrase")
data class ScorePhrase (
    val start: List<Int>,
    val end: List<Int>,
    val desc: String,
    val repeatIndex: Int = 0
)
