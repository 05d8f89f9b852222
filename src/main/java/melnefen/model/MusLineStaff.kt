/*
 * Measures the vertical extent of one staff group in a score line from line counts, tab clefs,
 * hidden flags and inter-staff distances. getTotalDuration chains getStaffDuration over the
 * staves, and the tab checks read musClefs, which is built from the clef map.
 */
package melnefen.model

import app.score.ClefType
import kotlinx.serialization.Serializable

@Serializable
data class MusLineStaff(
    val parti: Int = 0,
    val y: Double = 0.0,
    var height: Double = 0.0,
    var staves: Int = 1,
    var fifths: Int = 0,
    var distances: List<Double> = ArrayList(),
    val clef: Map<String,String> = emptyMap(),
    val name: String? = null,
    var time: MusTime? = null,
    val imgs: List<StaffImg?>? = null,
    var details: Map<String,StaffDetails>? = null
) {
    var musClefs: List<ClefSpec> = clef.map {
        // Map keys are staff numbers, and a non-numeric key makes toInt throw.
        ClefSpec(it.key.toInt(), ClefType.fromString(it.value), 0.0)
    }.sortedBy { it.staff }
    var margins: List<MusMeasure.Margin>? = null
    // line count per staff number, taken from the staff details (5 when unset)
    val staffLines: Map<Int,Int>? = details?.entries?.associate{it.key.toInt() to (it.value.lines ?: 5)}
    var trackId: Int = 0
    var staffY: Double = 0.0

    init {
        // Zero becomes one so that staff 1 always counts.
        if (staves == 0)
            staves = 1
    }

    fun getStaffDuration(staff: Int, durationStep: Double): Double {
        val lines = if (this.hasTabAt(staff)) 6 else details?.get(staff.toString())?.lines ?: 5
        // A staff with fewer than six lines still spans four steps, so at step 10 a 5-line staff
        // gives 40 and a tab staff gives 50.
        if (lines < 6)
            return 4 * durationStep
        else
            return (lines - 1) * durationStep
    }

    fun getTotalDuration(durationStep: Double, printing: Boolean): Double {
        var first = 1
        var d = getStaffDuration(1, durationStep)
        if (staves > 1) {
            // Starts from the first staff that is not hidden. If every staff is hidden, staff 1
            // stays the start.
            for (s in 1..staves) {
                val detail = details?.get(s.toString())
                if (detail == null || !detail.hide) {
                    first = s
                    d = getStaffDuration(s, durationStep)
                    break
                }
            }

            for (s in first..<staves) {
                if (printing || details?.get((s + 1).toString())?.hide != true)
                    // distances[s] is the gap above staff s+1, so distances needs at least staves
                    // entries. When printing, hidden staves are counted too.
                    d += distances[s] + getStaffDuration(s + 1, durationStep)
            }
        }
        return d
    }

    fun hasAllStaves(): Boolean =
        details?.let {
            (1..staves).all {
                (details?.get(it.toString()))?.hide ?: return false
            }
        } ?: false

    fun hasTab(): Boolean = musClefs.any {it.type == ClefType.TAB}

    fun hasTabAt(staff: Int): Boolean = musClefs.any {
        it.staff == staff && it.type == ClefType.TAB }
}
