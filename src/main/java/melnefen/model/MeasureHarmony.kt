/*
 * Holds one chord symbol as serializable data: root and kind, optional degree, bass and frame, and
 * a movable x/y position whose starting values are kept alongside.
 */
package melnefen.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A chord symbol (`<harmony>`) in a measure. */
@Serializable
@SerialName("com.galnero.melnefen.model.MeasureHarmony")
data class MeasureHarmony(
    /** Horizontal position. */
    var x: Double = 0.0,
    /** Vertical position. */
    var y: Double = 0.0,
    val staff: Int? = null,
    val tick: Int? = null,
    val root: HarmonyRoot = HarmonyRoot(),
    val kind: HarmonyKind = HarmonyKind(),
    val degree: HarmonyDegree? = null,
    val bass: HarmonyBass? = null,
    val frame: HarmonyFrame? = null,
    val hidden: Boolean? = null,
) {
    /** Position at construction time; serialized but not part of equality. */
    val origX: Double = x
    /**
     * Because y is a var, origY keeps the construction value: built with y = 5.0 and then set to
     * 8.0, origY stays 5.0.
     */
    val origY: Double = y

    /** y, also read as posY. */
    var posY: Double
        get() = y
        set(value) {
            y = value
        }

    /** x, also read as posX. */
    val posX: Double get() = x
}
