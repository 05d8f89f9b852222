/*
 * Mutable serializable stem record whose stemType is resolved once from type and up when the
 * object is constructed.
 */
package melnefen.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Later writes to type or up do not recompute stemType.
 */
@Serializable
@SerialName("com.galnero.melnefen.model.NoteStem")
data class NoteStem(
    var type: String? = null,
    var x: Double? = null,
    var y: Double? = null,
    var up: Boolean = false,
) {
    // Derived from type and direction; kept out of equals/hashCode/toString/copy
    var stemType: StemType = StemType.resolve(type, up)

    // the stem end's offset from the note, also read as value
    val value: Double? get() = y
}
