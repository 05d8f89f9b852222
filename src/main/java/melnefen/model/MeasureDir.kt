/*
 * Holds one direction on a tick timeline as a serializable record with nullable, mostly immutable
 * fields; only text, stopx, x1 and x2 can be changed after construction.
 */
package melnefen.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Performance direction placed on a tick timeline.
 *
 * `x1`, `x2` and `origStopx` are declared in the class body, so they are
 * serialized but left out of `equals`, `hashCode`, `toString` and `copy`.
 */
@Serializable
@SerialName("com.galnero.melnefen.model.MeasureDir")
data class MeasureDir(
    val type: String? = null,
    val staff: Int = 0,
    var text: String? = null,
    val tick: Int = 0,
    val param: DirParam = DirParam(),
    val hidden: Boolean? = null,
    val line: Boolean? = null,
    val str: String? = null,
    var stopx: Double? = null,
    val stopy: Double? = null,
    val swing: Boolean? = null,
    val textl: String? = null,
    val textr: String? = null,
    val parentheses: Boolean? = null,
    val notel: Int? = null,
    @SerialName("notel_dot") val notelDot: Int? = null,
    val value: String? = null,
    val noter: Int? = null,
    @SerialName("noter_dot") val noterDot: Int? = null,
    val items: List<MetronomeTextItem>? = null,
    val enclosure: String? = null
) {
    var x1: Double? = null
    var x2: Double? = null

    // Value of stopx at construction time.
    val origStopx: Double? = stopx

    /**
     * Recomputed on every read, so changing the mutable text can flip it; a direction of any other
     * type still counts when its text matches the fixed literal.
     */
    val isMetronome: Boolean
        get() = type == "metronome" || hasSwingText

    /**
     * Exact, case-sensitive whole-string match with the literal, so null text, extra spaces or
     * other case give false.
     */
    val hasSwingText: Boolean
        get() = text == "Swing!  iq=qK  e"
}
