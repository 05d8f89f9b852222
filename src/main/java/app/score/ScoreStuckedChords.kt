/*
 * Decodes a JSON string into a serializable list of ScoreMeasureNote entries through a companion
 * factory.
 */
package app.score

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
@SerialName("com.galnero.melnefen.music.ScoreStuckedChords")
data class ScoreStuckedChords(
    val stucked_chords: List<ScoreMeasureNote>
){
    companion object {
        fun load(jsonStr: String): ScoreStuckedChords = fromJson(jsonStr)

        fun fromJson(jsonStr: String): ScoreStuckedChords {

            // Unknown JSON keys are skipped rather than causing decoding to throw.
            val json = Json {
                ignoreUnknownKeys = true
            }

            return json.decodeFromString(jsonStr)
        }
    }
    val stuckedChords: List<ScoreMeasureNote> get() = stucked_chords
}
