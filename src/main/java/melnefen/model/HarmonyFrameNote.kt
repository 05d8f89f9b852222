/*
 * Serializable note with str and fret defaulting to zero and optional finger.
 */
package melnefen.model

import kotlinx.serialization.Serializable

@Serializable
data class HarmonyFrameNote(
    val str: Int = 0,
    val fret: Int = 0,
    val finger: Int? = null,
)
