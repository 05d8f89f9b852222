/*
 * A clef placed on one staff: the staff number (from 1), the clef and its x shift. The fields are
 * also read as staffNumber, clefType and offsetY/shift.
 */
package melnefen.model

import app.score.ClefType
import kotlinx.serialization.Serializable

@Serializable
data class ClefSpec(val staff: Int = 1, val type: ClefType = ClefType.Treble, val x: Double = 0.0) {
    val staffNumber: Int get() = staff
    val clefType: ClefType get() = type
    val offsetY: Double get() = x
    val shift: Double get() = x
    val yPos: Double get() = x
    val clef: ClefType get() = type
}
