/*
 * Holds a list of ScoreMessy entries and the msy_btn integer, decoded from JSON through the
 * companion's fromJsonString.
 */
package app.score

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
@SerialName("com.galnero.melnefen.music.ScoreMessies")
data class ScoreMessies(
    @SerialName("messies")
    val messies: List<ScoreMessy>,
    @SerialName("msy_btn")
    val msyBtn: Int
) {
    companion object {
        fun load(jsonStr: String): ScoreMessies = fromJsonString(jsonStr)

        fun fromJsonString(jsonStr: String): ScoreMessies {
            // Extra keys in the input are skipped; missing or mistyped fields still make decoding
            // throw.
            val json = Json { ignoreUnknownKeys = true }
            return json.decodeFromString(jsonStr)
        }
    }
}
