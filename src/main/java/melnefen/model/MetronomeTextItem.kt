/*
 * Holds one metronome text entry as serializable data, with every field optional.
 */
package melnefen.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Fields missing from the input decode as null.
 */
@Serializable
@SerialName("com.galnero.melnefen.model.MetronomeTextItem")
data class MetronomeTextItem(
    val text: String? = null,
    val note: Int? = null,
    val dots: Int? = null,
    val swing: Boolean? = null,
    val fontSize: Double? = null
) {
    val size: Double? get() = fontSize
}
