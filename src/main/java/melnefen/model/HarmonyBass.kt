/*
 * Holds step, alter and oct for serialization; step and alter stay mutable, and all fields default
 * to empty or zero.
 */
package melnefen.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.galnero.melnefen.model.HarmonyBass")
data class HarmonyBass(
    var step: String = "",
    var alter: Int = 0,
    val oct: Int = 0,
)
