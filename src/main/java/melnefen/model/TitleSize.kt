/*
 * Holds a serializable title size, which defaults to 0.0 when the field is absent.
 */
package melnefen.model

import kotlinx.serialization.Serializable

@Serializable
data class TitleSize(
    val size: Double = 0.0
)
