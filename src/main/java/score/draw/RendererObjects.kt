/*
 * The staff renderers as the objects their callers name (ClefRenderer.drawClefs,
 * KeySignatureRenderer.drawKeySignature, BarlineRenderer.drawBarlines, PartDirectionDrawer),
 * each the top-level function of the same name.
 */
package score.draw

import app.score.ClefType
import draw.graphics.Element
import draw.graphics.ScoreElement
import draw.graphics.ShapeGroup
import draw.graphics.StaffRow
import melnefen.model.ClefSpec
import melnefen.model.MeasureBar
import melnefen.model.MeasureEnd
import melnefen.model.MeasurePDir

object ClefRenderer {
    fun clefLabelPosition(clef: ClefType, lineSpace: Double): Pair<String, Double> = score.draw.clefLabelPosition(clef, lineSpace)

    fun drawClefs(row: StaffRow, group: ShapeGroup, clefs: List<ClefSpec>, x: Double, firstIndex: Int,
                  small: Boolean = false, extraOffset: Double? = null) = row.drawClefs(group, clefs, x, firstIndex, small, extraOffset)
}

object KeySignatureRenderer {
    fun keyAccidentalShapes(fifths: Int, cancel: Int, clef: ClefType?, lineSpace: Double): List<Element>? =
        score.draw.keyAccidentalShapes(fifths, cancel, clef, lineSpace)

    fun drawKeySignature(row: StaffRow, measGroup: ShapeGroup, fifths: Int, cancel: Int, list: List<ClefSpec>?,
                         firstIndex: Int, lineSpace: Double, x: Double, baseY: Double? = null, transpose: Int? = null) =
        row.drawKeySignature(measGroup, fifths, cancel, list, firstIndex, lineSpace, x, baseY, transpose)

    fun drawNumberedKey(element: ScoreElement, measGroup: ShapeGroup, fifths: Int, lineSpace: Double, x: Double,
                        y: Double, index: Int, transpose: Int?) =
        element.drawNumberedKey(measGroup, fifths, lineSpace, x, y, index, transpose)
}

object BarlineRenderer {
    fun drawBarlines(row: StaffRow, group: ShapeGroup, barline: MeasureBar?, x: Double, bottom: Double,
                     staffCount: Int, firstIndex: Int) = row.drawBarlines(group, barline, x, bottom, staffCount, firstIndex)
}

object PartDirectionDrawer {
    fun drawDirection(staffRow: StaffRow, measGroup: ShapeGroup, pdir: MeasurePDir, baseIndex: Int) =
        DirectionDrawer.drawDirection(staffRow, measGroup, pdir, baseIndex)
}

/** A clef at the start of a row (or of a measure on a row without staff lines). */
fun StaffRow.drawLeadingClef(group: ShapeGroup, clef: ClefSpec, x: Double, firstIndex: Int, small: Boolean = false) =
    drawClef(group, clef, x, firstIndex, small)

/** The closing part of an ending that started on an earlier row. */
fun drawStopEnding(row: StaffRow, group: ShapeGroup, end: MeasureEnd, skipStart: Boolean) =
    row.drawEnding(group, end, skipStart)
