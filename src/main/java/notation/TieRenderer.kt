/*
 * Draws a bracket or tie marker for a NotePair in one of three ways: a flipped, gapped arc above
 * baseY, a bracket of four line segments with a gap in the middle, or only a label. When the pair
 * has a value, its number is drawn as a bold label in the gap. End heights come from pair.y1/y2
 * scaled by a tenth of the line height and nudged by tieDirection. Cross-staff brackets are
 * shifted by spacing[1]. The label position is computed first and replaced by the arc's own value
 * in the flipped case.
 */
package notation

import draw.graphics.LineElement
import draw.graphics.Path2
import draw.graphics.Path2.PathCommand
import draw.graphics.PathElement
import draw.graphics.ScoreElement
import draw.graphics.ShapeGroup
import draw.graphics.TextElement2
import draw.score.drawElement
import melnefen.model.NotePair

    fun ScoreElement.drawTie(group: ShapeGroup, pair: NotePair, baseY: Double, flipped: Boolean) {
        val tieAbove = pair.up
        // tieDirection is subtracted from both end heights and is also the length of the end hooks
        // on a bracket.
        val tieDirection = if (tieAbove) 4 else -4
        val x1 = pair.x1
        // The right end is extended 8 units past x2.
        val x2 = pair.x2 + 8
        // A flipped pair ignores pair.y1/y2, and both ends sit one line height off baseY.
        var y1 = if (flipped) baseY - prop.lineHeight
        else pair.y1 * 0.1 * prop.lineHeight - tieDirection + baseY
        var y2 = if (flipped) baseY - prop.lineHeight
        else pair.y2 * 0.1 * prop.lineHeight - tieDirection + baseY

        // Cross-staff bracket: move both ends by one staff spacing
        // staff2=1 with the tie below, staff2=-1 with the tie above
        if (!flipped && spacing.size > 1 && pair.bracket == true) {
            val staff2 = pair.staff2
            // Ends shift only when the staff direction and the tie side agree: down a staff with
            // the tie below, or up a staff with the tie above.
            if (staff2 != null && staff2 == 1 && !tieAbove) {
                y1 += spacing[1] * staff2
                y2 += spacing[1] * staff2
            } else if (staff2 != null && staff2 == -1 && tieAbove) {
                y1 += spacing[1] * staff2
                y2 += spacing[1] * staff2
            }
        }

        val xdelta = x2 - x1
        val ydelta = y2 - y1
        val slope = ydelta / xdelta
        // The gap half-width is 10 when the value exceeds 9 and 6 otherwise, so a value of 12
        // leaves a 20-unit gap.
        val contourHeight = if ((pair.value ?: 0) > 9) 10.0 else 6.0

        val midX = (x1 + x2) / 2
        var midx = midX - contourHeight
        val midx2 = midX + contourHeight
        var midy = (y1 + y2) / 2
        // endy and endy2 lie on the straight line from (x1, y1) to (x2, y2) at the gap edges, so
        // the two inner segments stay collinear.
        val endy = y1 + (midx - x1) * slope
        val endy2 = y1 + slope * (midx2 - x1)

        if (flipped) {
            midy -= 2 * prop.lineHeight
        }

        var labelOffset: Double

        if (pair.bracket == true) {
            labelOffset = midy + (if (tieAbove) 4 else 6)
        } else {
            // Without a bracket, only the label's x moves to 0.9 of the half-gap; bracket segments
            // keep the full gap.
            midx = midX - contourHeight * 0.9
            val staff2 = pair.staff2
            if (!tieAbove) {
                labelOffset = midy + 4
                // A below-side label on a cross-staff pair drops by staff2 spacings plus 5.
                if (staff2 != null && spacing.size > 1) {
                    labelOffset += staff2 * spacing[1] + 5
                }
            } else {
                labelOffset = midy + 4
            }
        }

        if (flipped) {
            // Draw an arc path
            val arcHeight = xdelta * 0.15
            val sr = (arcHeight * 1.2f)
            val sumrx = arcHeight / 3.0f
            val arcy = (baseY - arcHeight)
            val gap = prop.lineHeight

            // Split arc: left from x1 to midX-gap, right from midX+gap to x2, gap left open
            val arcPath = mutableListOf(
                Path2(PathCommand.M, listOf(x1, baseY)),
                Path2(PathCommand.C, listOf(x1 + sumrx, arcy, x1 + sr, arcy)),
                Path2(PathCommand.L, listOf(midX - gap, arcy)),
                Path2(PathCommand.M, listOf(midX + gap, arcy)),
                Path2(PathCommand.L, listOf(x2 - sr, arcy)),
                Path2(PathCommand.C, listOf(x2 - sumrx, arcy, x2, baseY)),
            )
            val arcElem = PathElement(0.0, 0.0, arcPath)
            // Horizontal scale is a tenth of the line height, or 1.0 when the line height is below
            // 1.
            arcElem.scaleX = if (prop.lineHeight < 1) 1.0 else 0.1 * prop.lineHeight
            prop.drawElement(arcElem, group)
            // In the flipped case the label is placed half a line height from the arc's top,
            // replacing any earlier offset.
            labelOffset = arcy + prop.lineHeight * 0.5
        } else if (pair.bracket == true) {
            // Four segments: a hook at each end, plus two slanted lines that stop at midx and
            // midx2 to leave the label gap.
            addElement(LineElement(x1, y1, x1, y1 + tieDirection), group)
            addElement(LineElement(x1, y1, midx, endy), group)
            addElement(LineElement(midx2, endy2, x2, y2), group)
            addElement(LineElement(x2, y2, x2, y2 + tieDirection), group)
        }

        // Draw the pair's number label
        val volta = pair.value
        if (volta != null) {
            // The label is bold, 1.5 line heights in size, and is drawn at midx in all three
            // cases.
            val te = TextElement2(volta.toString(), midx, labelOffset, prop.lineHeight * 1.5)
            te.setBold(true)
            addElement(te, group)
        }
    }
