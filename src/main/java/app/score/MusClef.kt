/*
 * Clef overlays read from JSON ({"items": [{"staff": 1, "type": "Bass", "x": 0}]}).
 */
package app.score

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import melnefen.model.ClefSpec

@Serializable
data class MusClef(val items: List<ClefSpec> = emptyList()) {
    companion object {
        @JvmStatic
        fun fromJson(json: String): MusClef = Json { ignoreUnknownKeys = true }.decodeFromString(json)
    }
}
