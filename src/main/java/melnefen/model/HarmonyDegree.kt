/*
 * Immutable serializable value, alter and type; any field missing from the input decodes to zero
 * or an empty string.
 */
package melnefen.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.galnero.melnefen.model.HarmonyDegree")
data class HarmonyDegree(
    val value: Int = 0,
    val alter: Int = 0,
    val type: String = "",
)
