/*
 * Describes a rectangle by its origin and size, with every field mutable, defaulting to zero and
 * serialized under a single-letter key.
 */
package melnefen.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.galnero.melnefen.model.MusRect")
data class MusRect(
    @SerialName("x")
    var originX: Double = 0.0,
    @SerialName("y")
    var originY: Double = 0.0,
    @SerialName("w")
    var width: Double = 0.0,
    @SerialName("h")
    var height: Double = 0.0
) {

    override fun toString(): String = "MusRect(x=$originX, y=$originY, w=$width, h=$height)"

    /**
     * Compares fields with Double.compareTo, so NaN equals NaN and 0.0 differs from -0.0, which
     * stays consistent with the data class's generated hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MusRect) return false
        if (originX.compareTo(other.originX) != 0) return false
        if (originY.compareTo(other.originY) != 0) return false
        if (width.compareTo(other.width) != 0) return false
        if (height.compareTo(other.height) != 0) return false
        return true
    }


    // also read as x, y, w, h, bottom and right
    var x: Double
        get() = originX
        set(value) {
            originX = value
        }
    var y: Double
        get() = originY
        set(value) {
            originY = value
        }
    var w: Double
        get() = width
        set(value) {
            width = value
        }
    var h: Double
        get() = height
        set(value) {
            height = value
        }
    val bottom: Double get() = originY + height
    val right: Double get() = originX + width
}
