/*
 * MusLine holds one laid-out system of the score, covering measure indices m1 until m2, and
 * computes its vertical margins and which measure numbers to display. The layout method resets
 * both margins, then widens the top margin from the first staff entry for which hasAllStaves() is
 * false and the bottom margin from the last such entry. It then sums height and margins into
 * totalHeight and assigns showNum for every part.
 */
package melnefen.model

import kotlin.math.max
import kotlinx.serialization.Serializable

@Serializable
data class MusLine(val top: Double = 0.0, var x: Double = 0.0, var y: Double = 0.0, var w: Double = 0.0, var h: Double = 0.0,
              val m1: Int = 0, val m2: Int = 0, var distance: Double = 0.0,
              var lineStaves: List<MusLineStaff> = listOf()) {

    var topMargin = 0.0
    var bottomMargin = 20.0
    /**
     * Starts equal to h and only includes margins after layout runs.
     */
    var totalHeight = h  // including margins
    val visibleStaves: Int = lineStaves.count { !it.hasAllStaves() }

    /**
     * The margins are reset first because both adjust methods only raise them by taking a max, so
     * the bottom margin never ends below one unit.
     */
    fun layout(parts: List<MusPart>, unit: Double, notFullLinePreferred: Boolean) {
        topMargin = 0.0
        bottomMargin = 1.0*unit
        adjustTopMargin(parts, unit, notFullLinePreferred)
        adjustBottomMargin(parts, unit)
        totalHeight = h + topMargin + bottomMargin
        assignNumbers(parts)
    }

    fun adjustTopMargin(parts: List<MusPart>, unit: Double, notFullLinePreferred: Boolean) {
        // With no such staff entry, topMargin keeps the zero set by layout.
        val lstFirst = lineStaves.firstOrNull { !it.hasAllStaves() } ?: return
        val p1 = lstFirst.parti
        if (p1 >= parts.size) return
        var staffIndex = 0  // 0 based
        if (lstFirst.details != null) {
            // Details keys are 1-based staff numbers as strings; with staves=3 and "1" hidden,
            // staffIndex becomes 1, and if all are hidden it stays 0.
            for (i in 1..lstFirst.staves) {
                val t = lstFirst.details!![i.toString()]
                if (t != null && t.hide) {
                    if (i != lstFirst.staves) continue  // not the last one, go to next one
                    break  // all staves hidden, keep the first one
                }
                staffIndex = i - 1
                break
            }
        }
        val part = parts[p1]
        for (m in m1 until m2) {
            val ms = part.measures[m]
            val margin1 = ms.computeMargins(unit)
            // A staffIndex past the margin list falls back to the first staff.
            var marginTop = margin1.getOrElse(staffIndex) { margin1.first() }.top
            if (lstFirst.distances.size > 1) {  // when there are more than one staff for this part, such as piano
                // For multi-staff parts, the lowest staff's top margin is reduced by the part
                // height plus 4 units; with unit 10, top 90 and height 60, spread is 70.
                val spread = ms.computeMargins(unit).last().top-lstFirst.height + 4*unit
                if (spread > marginTop) marginTop = spread
            }
            topMargin = max(topMargin, marginTop)
        }
        // An opening line with a small margin is raised to 8 units, and otherwise any margin is
        // capped at 20 units.
        if (m1==0 && topMargin < 6*unit && notFullLinePreferred) {
            topMargin = 8*unit
        } else if (topMargin > 20*unit) {
            topMargin = 20*unit
            println("line margin is too big, top $topMargin at measure: $m1")
        }
    }

    fun adjustBottomMargin(parts: List<MusPart>, unit: Double) {
        val lstLast = lineStaves.lastOrNull { !it.hasAllStaves() } ?: return
        var staffIndex = lstLast.staves - 1 // 0 based
        if (lstLast.details != null) {
            // Searches upward for the lowest visible staff; if all are hidden, the bottom staff is
            // kept.
            for (i in lstLast.staves downTo 1) {
                val t = lstLast.details!![i.toString()]
                if (t != null && t.hide ) {
                    continue  // hidden, go to the one above
                }
                staffIndex = i - 1
                break
            }
        }
        val part = parts[lstLast.parti]
        for (m in m1 until m2) {
            val ms = part.measures[m]
            val margin1 = ms.computeMargins(unit)
            var marginBottom = margin1.getOrElse(staffIndex) { margin1.last() }.bottom
            if (lstLast.distances.size > 1) {  // when there are more than one staff for this part, such as piano
                // Mirrors the top case, using the first staff's bottom margin against the part
                // height.
                val spread = ms.computeMargins(unit).first().bottom-lstLast.height + 4*unit
                if (spread > marginBottom) marginBottom = spread
            }

            bottomMargin = max(bottomMargin, marginBottom)
        }
        if (bottomMargin > 20*unit) {
            println("line margin is too big, bottom $bottomMargin at measure: $m1")
            bottomMargin = 20*unit
        }
    }

    fun assignNumbers(parts: List<MusPart>) {
        val lstFirst = lineStaves.firstOrNull { !it.hasAllStaves() } ?: return
        val p1 = lstFirst.parti
        if (p1 >= parts.size) return
        val partMain = parts[p1]
        var keepNext = false
        for (m in m1 until m2) {
            val ms = partMain.measures[m]
            if (!keepNext) ms.showNum = null
            keepNext = false
            // With three parts or fewer, the first measure of each line except measure 0 is
            // numbered; with more parts, indices 4, 9 and 14 show numbers 5, 10 and 15.
            if (parts.size <= 3 && m == m1 && m>0 || parts.size > 3 && m % 5 == 4) {
                ms.showNum = ms.mm ?: (m+1)
                if (ms.mm == null && m < m2-1) {
                    keepNext = true
                    partMain.measures[m+1].apply {
                        this.showNum = this.mm ?:(m+2)
                    }
                }
            }
            // Copies the main part's value to every part, skipping parts with fewer measures.
            for (part in parts) {
                if (m < part.measures.size) {
                    part.measures[m].showNum = ms.showNum
                }
            }
        }
    }


    // also read as distances/staves (the staves), startIndex/endIndex (m1, m2), startX (the width w)
    // and leftOffset (x)
    val distances: List<MusLineStaff> get() = lineStaves
    val staves: List<MusLineStaff> get() = lineStaves
    val startIndex: Int get() = m1
    val endIndex: Int get() = m2
    val startX: Double get() = w
    val leftOffset: Double get() = x
}
