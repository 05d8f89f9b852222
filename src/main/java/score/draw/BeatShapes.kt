/*
 * Time signatures: the two numbers (or the common/cut sign) stacked on a staff, as text shapes.
 * timeSignatureShapes makes the shapes for one staff whose top line is at y; drawTime puts them
 * on every staff of a part in a row; drawTimeSignature draws one in the title's left column.
 */
package score.draw

import draw.graphics.Element
import draw.graphics.ScoreElement
import draw.graphics.ShapeGroup
import draw.graphics.StaffRow
import draw.graphics.TextElement2
import melnefen.model.MusTime
import melnefen.model.TimeSymbol

object BeatShapes {
    /**
     * The numerator sits on the upper half of the staff and the denominator on the lower half,
     * both centred on x + spacing; common time (4/4 with symbol "common") is a "C", cut time a "¢".
     */
    fun timeSignatureShapes(beats: Int, beatUnit: Int, x: Double, y: Double, spacing: Double, symbol: TimeSymbol? = null): List<Element> {
        val size = 2.2 * spacing
        val cx = x + spacing
        fun digits(text: String, baseY: Double) = TextElement2(text, cx, baseY, size).also {
            it.bold = true
            it.alignment = TextElement2.Alignment.Center
        }
        return when (symbol) {
            TimeSymbol.common -> listOf(digits("C", y + 3 * spacing))
            TimeSymbol.cut -> listOf(digits("\u00A2", y + 3 * spacing))
            TimeSymbol.single_number -> listOf(digits(beats.toString(), y + 3 * spacing))
            else -> listOf(digits(beats.toString(), y + 1.8 * spacing), digits(beatUnit.toString(), y + 3.8 * spacing))
        }
    }

    /** Draws the time signature at x on each of the part's staves (row staff offsets from firstIndex). */
    fun drawTime(row: StaffRow, group: ShapeGroup, time: MusTime, staves: Int, firstIndex: Int, unit: Double, x: Double) {
        for (s in 0 until staves) {
            val y = row.spacing.getOrElse(s) { 0.0 }
            for (shape in timeSignatureShapes(time.beats, time.beatu, x, y, unit, time.symType)) {
                row.addItem(group, shape, firstIndex + s)
            }
        }
    }

    /** One time signature of the title's left column, its top at y. */
    fun drawTimeSignature(element: ScoreElement, group: ShapeGroup, ts: MusTime, unit: Double, x: Double, y: Double) {
        for (shape in timeSignatureShapes(ts.beats, ts.beatu, x, y, unit, ts.symType)) {
            element.addToGroup(shape, group)
        }
    }
}

/** A measure's time signature at x. */
fun StaffRow.drawTimeSignature(group: ShapeGroup, time: MusTime, staves: Int, firstIndex: Int, unit: Double, x: Double) =
    BeatShapes.drawTime(this, group, time, staves, firstIndex, unit, x)
