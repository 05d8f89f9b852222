/*
 * A serializable note record holding pitch, layout and display data, with optional fields left
 * null when absent; origId keeps the constructor id even after id is reassigned.
 */
package melnefen.model

import kotlinx.serialization.Serializable

/**
 * The computed octaveDeficit has no backing field, so it is never serialized.
 */
@Serializable
data class NoteElem(
    var line: Int = 0,
    var step: Int = 0,
    var octave: Int = 0,
    var alter: Int? = null,
    var id: String? = null,
    val staff: Int? = null,
    val x: Double? = null,
    val head: String? = null,
    val headtext: String? = null,
    val cue: Boolean? = null,
    val dotx: Double? = null,
    val doty: Double? = null,
    val pairs: List<NotePair>? = null,
    val tied: String? = null,
    var acc: NoteAccidental? = null,
    val parentheses: Boolean? = null,
    val enclosure: String? = null,
    val hand: Int? = null,
) {
    // Keeps the id the note was created with; not part of equals, hashCode, toString or copy.
    val origId: String? = id

    /**
     * How far the octave falls below 4, never negative: octave 2 gives 4 - 2 = 2, while octave 4
     * or 5 gives 0.
     */
    val octaveDeficit: Int
        get() = if (octave < 4) 4 - octave else 0
}
