/*
 * Immutable serializable record: nums and line default to zero, while pairs, head, cue and dotx
 * default to null.
 */
package melnefen.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.galnero.melnefen.model.NoteRest")
data class NoteRest(
    val nums: Int = 0,
    val line: Int = 0,
    val pairs: List<NotePair>? = null,
    val head: String? = null,
    val cue: Boolean? = null,
    val dotx: Double? = null,
) {
    // the rest's line, also read as value
    val value: Int get() = line
    // nums and head, also read as count and display
    val count: Int get() = nums
    val display: String? get() = head
}
