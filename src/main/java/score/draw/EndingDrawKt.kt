/*
 * Draws an ending bracket: an optional opening hook, the horizontal line from x1 to x2, a closing
 * hook only when the ending stops without discontinue, and the number followed by a period.
 */
package score.draw

import draw.graphics.LineElement
import draw.graphics.ScoreElement
import draw.graphics.ShapeGroup
import draw.graphics.StaffRow
import draw.graphics.TextElement2
import melnefen.model.MeasureEnd

fun StaffRow.drawEnding(measGroup: ShapeGroup, end: MeasureEnd, skipStart: Boolean = false) {
    val y = end.y * metrics.staffSpace
    // Below one unit of staff space the width is fixed at 1.0; otherwise it is a tenth of a staff
    // space, so 12 gives 1.2.
    val lw = if (metrics.staffSpace < 1) 1.0 else metrics.staffSpace * 0.1
    if (!skipStart)
        // skipStart omits this opening hook, and both hooks drop 1.5 staff spaces from y.
        ScoreElement.place(this, LineElement(end.x1, y, end.x1, y + metrics.staffSpace * 1.5, lw), measGroup)
    ScoreElement.place(this, LineElement(end.x1, y, end.x2, y, lw), measGroup)
    if (end.stop && !end.discontinue)
        ScoreElement.place(this, LineElement(end.x2, y, end.x2, y + metrics.staffSpace * 1.5, lw), measGroup)
    if (end.num != null) {
        ScoreElement.place(
            this, TextElement2(
                end.num + ".", end.x1 + 2, y + metrics.staffSpace * 1.5, metrics.staffSpace * 1.5
            ), measGroup
        )
    }
}
