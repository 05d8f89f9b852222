/*
 * Serializable grace flags; slash is fixed, while after stays mutable.
 */
package melnefen.model

import kotlinx.serialization.Serializable

@Serializable
data class NoteGrace(
    val slash: Boolean = false,
    var after: Boolean = false,
)
