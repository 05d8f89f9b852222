/*
 * Models a serializable barline whose type string is mapped once, at construction, to a
 * BarlineType, while repeat is kept as given.
 */
package melnefen.model

import common.log.Log2
import kotlinx.serialization.Serializable

@Serializable
data class MeasureBar(
    val type: String = "",
    val repeat: String? = null,
) {
    // Derived from type; not part of equals/hashCode/toString
    val barType: BarlineType = type.let {
        // Both "dashed" and "dotted" map to Dashed.
        when (it) {
            "regular" -> BarlineType.Regular
            "light-heavy" -> BarlineType.LightHeavy
            "heavy-light" -> BarlineType.HeavyLight
            "light-light" -> BarlineType.LightLight
            "dashed" -> BarlineType.Dashed
            "dotted" -> BarlineType.Dashed
            "none" -> BarlineType.None
            else -> {
                // Any other type string, such as "heavy-heavy", is logged as a warning and yields
                // None rather than throwing.
                Log2.get().w(
                    "melnefen.measure",
                    "todo to support barline: $it"
                )
                BarlineType.None
            }
        }
    }
}
