/*
 * Holds a serializable alternate voice with its measures and placement; x is declared outside the
 * constructor, so data-class equality ignores it.
 */
package melnefen.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.galnero.melnefen.model.AlterVoice")
data class AlterVoice(
    val measures: List<MusMeasure>,
    val staff: Int = 1,
    val tick: Int = 0,
    val y: Double = 0.0,
    val above: Boolean = true
) {
    // 不参与 equals/hashCode/toString
    var x: Double = 0.0
    // the track its notes are filed under (set with the part's tracks)
    var trackId: Int = 0
}
