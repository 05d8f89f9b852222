/*
 * Serializable mutable pair of root step and optional alter, null when absent.
 */
package melnefen.model

import kotlinx.serialization.Serializable

@Serializable
data class HarmonyRoot(var step: String = "", var alter: Int? = null)
