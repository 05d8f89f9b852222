/*
 * Stores a chromatic transposition value as mutable serializable data, defaulting to zero.
 */
package melnefen.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.galnero.melnefen.model.PartTranspose")
data class PartTranspose(
    var chromatic: Int = 0
)
