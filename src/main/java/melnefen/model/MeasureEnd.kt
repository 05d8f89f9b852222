/*
 * Serializable measure-end record whose y and body coordinates stay mutable.
 */
package melnefen.model

import kotlinx.serialization.Serializable

@Serializable
data class MeasureEnd(
    val m1: Int = 0,
    val m2: Int = 0,
    var y: Double = 0.0,
    val num: String? = null,
    val stop: Boolean = false,
) {
    /**
     * Body properties are outside data-class equals, hashCode and copy.
     */
    var discontinue = false
    var x1: Double = 0.0
    var x2: Double = 0.0

    // y as it was when this object was created
    val origY: Double = y
}
