/*
 * Serializable record placing a named clef on one staff at an X position.
 */
package melnefen.model

import kotlinx.serialization.Serializable

@Serializable
data class MeasureClef(
  val staff: Int = 0,       // Staff number
  val clef: String = "",    // Clef name
  val x: Double = 0.0       // X coordinate
)
