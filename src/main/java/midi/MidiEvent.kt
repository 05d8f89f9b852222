/*
 * Holds one MIDI event at a tick on a track and repeat pass, with its integer event values and
 * optional score fields that default to null.
 */
package midi

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.galnero.melnefen.midi.MidiEvent")
data class MidiEvent(
    val tick:Int,
    val track:Int,
    val repeatIndex:Int,
    val event:List<Int>,
    val finger:Int?=null,
    val staff:Int?=null,
    val meas_start_tick:Int?=null,
    val part:Int?=null,
    val measure:Int?=null,
    val elem_ids:List<String>?=null,
    val id:String?=null,
    val note:Int?=null,
    val duration:Int?=null
)
