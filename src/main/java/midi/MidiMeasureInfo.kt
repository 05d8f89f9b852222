/*
 * Describes a measure by number, duration and note tick list, with a mutable tick assigned after
 * construction.
 */
package midi

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.galnero.melnefen.midi.MidiMeasureInfo")
data class MidiMeasureInfo(
    val measure:Int,
    val duration:Int,
    val note_ticks:List<Int>
) {
    // Serialized, but left out of equals, hashCode and toString
    var tick:Int = 0
}
