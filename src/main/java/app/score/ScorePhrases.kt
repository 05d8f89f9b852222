/*
 * Holds a list of score phrases and decodes it from JSON text, ignoring any keys beyond the
 * declared fields.
 */
package app.score

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
@SerialName("com.galnero.melnefen.music.ScorePhrases")
data class ScorePhrases(
    val phrases: List<ScorePhrase>
) {
    companion object {
        fun load(jsonStr: String): ScorePhrases = fromJson(jsonStr)

        fun fromJson(jsonStr: String): ScorePhrases {
            val json = Json { ignoreUnknownKeys = true }
            return json.decodeFromString<ScorePhrases>(jsonStr)
        }
    }
}
