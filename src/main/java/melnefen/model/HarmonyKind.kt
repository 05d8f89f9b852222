/*
 * Serializable value holding a harmony kind's type string and optional display text.
 */
package melnefen.model

import kotlinx.serialization.Serializable

@Serializable
data class HarmonyKind(
    val type: String = "",
    val text: String? = null
) {
    // type, also read as value
    val value: String get() = type
}
