/*
 * Maps the JSON keys start and end to integer lists and step, step0, step1 and step2 to integers;
 * no field has a default, so each is required.
 */
package app.score

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.galnero.melnefen.music.ScoreMessy")
data class ScoreMessy (
    @SerialName("start")
    val start: List<Int>,
    @SerialName("end")
    val end: List<Int>,
    @SerialName("step")
    val step: Int,
    @SerialName("step0")
    val step0: Int,
    @SerialName("step1")
    val step1: Int,
    @SerialName("step2")
    val step2: Int,
)
