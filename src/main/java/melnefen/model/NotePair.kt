/*
 * Holds the position data for a mark that joins two notes: two endpoints, optional control and
 * bracket points, and vertical bounds, with its kind read from type and line once, at
 * construction.
 */
package melnefen.model

import kotlinx.serialization.Serializable

/**
 * Every constructor parameter has a default, so kotlinx.serialization uses that default for any
 * key missing from decoded input.
 */
@Serializable
data class NotePair(
    val type: String = "",
    var up: Boolean = false,
    val line: String? = null,
    val x1: Double = 0.0,
    var x2: Double = 0.0,
    var y1: Double = 0.0,
    var y2: Double = 0.0,
    val staff2: Int? = null,
    val cx1: Double? = null,
    val cx2: Double? = null,
    val cy1: Double? = null,
    val cy2: Double? = null,
    val cbx1: Double? = null,
    val cbx2: Double? = null,
    val cby1: Double? = null,
    val cby2: Double? = null,
    val arrowEnd: Boolean? = null,
    val bx1: Double? = null,
    val bx2: Double? = null,
    val by1: Double? = null,
    val by2: Double? = null,
    var top: Double? = null,
    var bottom: Double? = null,
    val m2: Int? = null,
    val n2: Int? = null,
    val bracket: Boolean? = null,
    val value: Int? = null,
    val text: String? = null,
    val glissando: Boolean? = null,
    val num: Int? = null
) {
    // Derived from line and type; serialized but not part of equals, hashCode, toString or copy.
    val lineType: LineType? = line?.let { LineType.fromName(it) }
    /**
     * Because type is a val, pairType always matches it.
     */
    val pairType: PairType = PairType.fromName(type)
    /**
     * These four start null and sit outside the constructor, so copy() returns them as null.
     */
    var contx: Double? = null
    var conty: Double? = null
    var contbx: Double? = null
    var contby: Double? = null

    // top and bottom, also read as topY and bottomY
    val topY: Double? get() = top
    val bottomY: Double? get() = bottom
}
