/*
 * Draws one barline at x down every staff of a row, then any repeat dots. Each staff's segment
 * runs from that staff's top to the next staff's top, or to bottom for the last staff. Double
 * barlines are two strokes: the first is added inside its branch, and the second is returned from
 * the when and added after it. Each item is added at firstIndex plus the staff number.
 */
package score.draw

import common.log.Log2
import draw.graphics.LineElement
import draw.graphics.ShapeGroup
import draw.graphics.StaffRow
import draw.graphics.TextElement2
import melnefen.model.BarlineType
import melnefen.model.MeasureBar
import app.score.Glyphs

fun StaffRow.drawBarlines(
    group: ShapeGroup,
    barline: MeasureBar?,
    x: Double,
    bottom: Double,
    staffCount: Int,
    firstIndex: Int
) {
    // An explicit None draws nothing, while a null barline is drawn as Regular.
    if (barline != null && barline.barType == BarlineType.None) return
    val barType: BarlineType = barline?.barType ?: BarlineType.Regular
    val thin = prop.lineSpace * 0.1
    val thick = prop.lineSpace * 0.4
    // Widths scale with line spacing and the gap is rounded to a whole unit. For example,
    // lineSpace 10 gives thin 1, thick 4 and gap rint(2.0) = 2.
    val gap = Math.rint(2.0 * thin)
    // Bounded by spacing.size as well, so staff counts beyond the known offsets draw no lines.
    for (staff in 0 until minOf(staffCount, spacing.size)) {
        val top = spacing[staff]
        val end = if (staff < staffCount - 1 && staff + 1 < spacing.size) spacing[staff + 1] else bottom
        val element: LineElement = when (barType) {
            // With lineSpace 10, the thin line is centred at x - 6.5 and spans x-7..x-6. After a
            // gap of 2, the thick line is centred at x - 2 and spans x-4..x, so the barline ends
            // exactly at x.
            BarlineType.LightHeavy -> {
                val half = thin * 0.5
                val left = x - (half + thick + gap)
                addItem(group, LineElement(left, top, left, end, thin), firstIndex + staff)
                val right = left + (gap + half + thick * 0.5)
                LineElement(right, top, right, end, thick)
            }
            // With lineSpace 10, the thick line is centred at x - 2 (spanning x-4..x), and the
            // thin line is centred at x + 2.5, two units to its right.
            BarlineType.HeavyLight -> {
                val half = thick * 0.5
                val left = x - half
                addItem(group, LineElement(left, top, left, end, thick), firstIndex + staff)
                val right = left + (half + gap + thin * 0.5)
                LineElement(right, top, right, end, thin)
            }
            BarlineType.LightLight -> {
                val left = x - (thin + gap)
                addItem(group, LineElement(left, top, left, end, thin), firstIndex + staff)
                val right = left + (thin + gap)
                LineElement(right, top, right, end, thin)
            }
            BarlineType.Regular -> {
                addItem(group, LineElement(x, top, x, end, thin), firstIndex + staff)
                // Regular adds its single line here, and continue skips the shared add below.
                continue
            }
            BarlineType.Dashed -> {
                val line = LineElement(x, top, x, end)
                line.setStroke(true)
                line
            }
            else -> {
                // Types without a branch are logged and skipped for this staff.
                if (barType != BarlineType.None) {
                    Log2.getInstance().error("melneFen.drawBarline", "Todo to draw barline:$barType")
                }
                continue
            }
        }
        addItem(group, element, firstIndex + staff)
    }
    // Forward repeats place the dots to the right of x, all others to the left. Each staff gets
    // two dots at 1.5 and 2.5 line spaces below its top, and staves with a negative top are
    // skipped.
    if (barline?.repeat != null) {
        val dotX = if (barline.repeat == "forward") {
            x + thin + thin + gap * 2.0
        } else {
            x - (thin + thick + gap * 4.0)
        }
        for (staff in 0 until minOf(staffCount, spacing.size)) {
            val y = spacing[staff]
            if (y < 0.0) continue
            for (b in 1 until 3) {
                val ty = y + (b * 1 + 0.5f) * prop.lineSpace
                addItem(
                    group,
                    TextElement2(
                        Glyphs.ART_staccato.text(),
                        dotX,
                        ty,
                        2.0 * prop.lineSpace
                    ),
                    firstIndex + staff
                )
            }
        }
    }
}
