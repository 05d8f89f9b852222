/*
 * Describes a serializable frame of strings, visible fret rows, an optional first fret and its
 * notes.
 */
package melnefen.model

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding an empty object yields 6 strings, 5 fret rows, no base
 * fret and no notes.
 */
@Serializable
data class HarmonyFrame(
    /** Number of strings. */
    val strings: Int = 6,
    /** Number of visible fret rows. */
    val frets: Int = 5,
    /** First visible fret, or null when not given. */
    val baseFret: Int? = null,
    /** Notes shown in the frame. */
    val notes: List<HarmonyFrameNote> = emptyList()
)
