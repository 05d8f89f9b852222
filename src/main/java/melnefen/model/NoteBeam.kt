/*
 * Serializable value tying a beam's coordinates to its end note.
 */
package melnefen.model

import kotlinx.serialization.Serializable

/**
 * Only y1 and y2 can change after construction; end fields default to null.
 */
@Serializable
data class NoteBeam(
  var y1: Double = 0.0, // Beam start Y coordinate
  var y2: Double = 0.0, // Beam end Y coordinate

  val i: Int = 0,         // Beam number
  val x2: Double? = null, // Beam end X coordinate

  val n2: Int? = null,     // End note number
  val staff2: Int? = null, // End staff number
  val up2: Boolean? = null // End stem direction
) {
    // also read as startY, endY, beamNumber, endX, endNumber
    var startY: Double
        get() = y1
        set(value) {
            y1 = value
        }
    var endY: Double
        get() = y2
        set(value) {
            y2 = value
        }
    val beamNumber: Int get() = i
    val endX: Double? get() = x2
    val endNumber: Int? get() = n2
}
