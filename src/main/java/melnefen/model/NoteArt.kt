/*
 * Holds one serializable note articulation record, with a mutable x/y position and optional line,
 * staff and mark fields. The typed artType and lineType are derived from the type and linetype
 * strings.
 */
package melnefen.model

import kotlinx.serialization.Serializable

@Serializable
data class NoteArt(
    val type: String = "",
    var x: Double = 0.0,
    var y: Double = 0.0,
    val hide: Boolean? = null,
    val up: Boolean = false,
    val lineshape: String? = null,
    val linetype: String = "solid", //LineType (需要的时候，翻译下值)
    @kotlinx.serialization.SerialName("val") val value: Int? = null,

    val alternate: Boolean = false,
    val isauto: Boolean? = null,
    val line: Int? = null,
    val down: Boolean? = null,
    val line1: Int? = null,
    val line2: Int? = null,
    val staff1: Int? = null,
    val staff2: Int? = null,
    val marks: List<NoteAccidentalMark>? = null,
    val mlong: Boolean? = null,
    val mtype: String? = null,
    val text: String? = null,
) {
    // Not part of equals/hashCode/toString/copy, but still serialized
    var autoAdded: Boolean = false
    /**
     * Computed once at construction; type is a val, so artType stays in step with it, and copy()
     * recomputes it from the copied type.
     */
    val artType: ArtType = ArtType.fromValue(type)
    val lineType: LineType = LineType.fromValue(linetype)
    var jpArtY: Double? = null

    // x, also read as posX; the lowest place below the staff, the staff an arpeggio spans to,
    // and the Chinese fingering flag
    val posX: Double get() = x
    var limitY: Double? = null
    val spanStaff: Int? get() = staff2
    var chineseFinger: Boolean? = null
}
