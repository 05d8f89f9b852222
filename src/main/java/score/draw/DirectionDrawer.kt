/*
 * Turns a parsed measure direction into line and text elements on a staff row. drawDirection picks
 * a drawer by pair type: octave, wedge and bracket are drawn here, slurs and wave lines go to
 * their renderers, and plain lines are drawn inline. Octave, wedge and bracket y values are in
 * tenths of the row unit and are scaled here. Lines and wave lines pass their values on as given.
 * For later staffs, the row's spacing entry is added to y.
 */
package score.draw

import app.score.Glyphs
import app.score.NoteIds
import common.log.Log2
import draw.graphics.LineElement
import draw.graphics.ShapeGroup
import draw.graphics.StaffRow
import draw.graphics.TextElement2
import notation.SlurRenderer
import notation.drawWaveLine
import melnefen.model.LineType
import melnefen.model.MeasurePDir
import melnefen.model.PairType

/** Draw measure direction elements: octave shift, wedges, brackets, slurs, wavy lines, lines. */
object DirectionDrawer {
    /** Draw octave 8va/8vb/15ma at the given direction position. */
    fun drawOctave(staffRow: StaffRow, group: ShapeGroup, pdir: MeasurePDir, baseIndex: Int) {
        // y1 is in tenths of a unit, lifted by 0.8 unit; e.g. unit 10 and y1 20 give 20 - 8 = 12.
        // Spacing is added only when the staff has an entry, so staff 1 or an out-of-range staff
        // keeps the raw y.
        var y = pdir.y1 * staffRow.prop.unit * 0.1 - staffRow.prop.unit * 0.8
        if (pdir.staff > 1 && pdir.staff - 1 < staffRow.spacing.size)
            y += staffRow.spacing[pdir.staff - 1]
        // When up is true, the 8vb glyph is used and the end hook points toward smaller y;
        // otherwise 8va is used and the hook points toward larger y.
        val isBelow = pdir.up == true
        val lineWidth: Double
        val ch: String
        // Any size other than 8 uses the 15ma glyph, with a wider gap before the dashed line.
        if (pdir.size == 8) {
            lineWidth = staffRow.prop.unit * 2.8
            ch = if (isBelow) Glyphs.OCTAVE_8vb.ch else Glyphs.OCTAVE_8va.ch
        } else {
            lineWidth = staffRow.prop.unit * 4.0
            ch = Glyphs.OCTAVE_15ma.ch
        }
        // Text, dashed line and hook all share one item index, baseIndex plus the staff offset.
        // The text sits one unit below the line.
        staffRow.addItem(group, TextElement2("$ch", pdir.x1, y + staffRow.prop.unit),
            baseIndex + pdir.staff - 1)
        staffRow.addItem(group, LineElement(pdir.x1 + lineWidth, y, pdir.x2, y).also {
            it.dashed = true
        }, baseIndex + pdir.staff - 1)
        staffRow.addItem(group, LineElement(pdir.x2, y, pdir.x2, if (isBelow) y - 5 else y + 5),
            baseIndex + pdir.staff - 1)
    }

    /** Draw wedge (crescendo/diminuendo). */
    fun drawWedge(staffRow: StaffRow, group: ShapeGroup, pdir: MeasurePDir) {
        // The wedge is drawn with a bigger gap at the large end.
        var y1 = pdir.y1 * staffRow.prop.unit * 0.1
        var y2 = pdir.y2 * staffRow.prop.unit * 0.1
        // Unlike drawOctave, this needs a spacing entry for every staff above 1.
        if (pdir.staff > 1) {
            y1 += staffRow.spacing[pdir.staff - 1]
            y2 += staffRow.spacing[pdir.staff - 1]
        }
        // A crescendo starts closed, or 0.2 unit apart only when continueOffset is 1; a diminuendo
        // starts 0.6 unit wide. E.g. unit 10, crescendo, continueOffset 0: both strokes start at
        // y1 and end at y2 ± 6.
        val contDy = if (pdir.continueOffset == 1) staffRow.prop.unit * 0.2 else 0.0
        var y1Above = y1 - if (pdir.crescendo == true) contDy else staffRow.prop.unit * 0.6
        var y1Below = y1 + if (pdir.crescendo == true) contDy else staffRow.prop.unit * 0.6

        // The end mirrors this: a diminuendo closes to 0.2 unit only when continueOffset is 0, and
        // to a point otherwise.
        val endContDy = if (pdir.continueOffset == 0) staffRow.prop.unit * 0.2 else 0.0
        var y2Above = y2 - if (pdir.crescendo == true) staffRow.prop.unit * 0.6 else endContDy
        var y2Below = y2 + if (pdir.crescendo == true) staffRow.prop.unit * 0.6 else endContDy

        staffRow.addElement(LineElement(pdir.x1, y1Above, pdir.x2, y2Above), group)
        staffRow.addElement(LineElement(pdir.x1, y1Below, pdir.x2, y2Below), group)
    }

    /** Draw a direction item (slur, bracket, wedge, wavy line, line, shift/octave). */
    /** A measure direction (text, dynamics, metronome ...) at the given scale. */
    fun drawDirection(staffRow: StaffRow, measGroup: ShapeGroup, dir: melnefen.model.MeasureDir, scale: Double) =
        staffRow.drawDirection(measGroup, dir, scale)

    fun drawDirection(staffRow: StaffRow, measGroup: ShapeGroup, pdir: MeasurePDir,
                      baseIndex: Int) {
        // Pair types without a branch here are only logged.
        when (pdir.pairType) {
            PairType.shift -> {
                // Octave marks are drawn only while the octaveVisible option is false.
                if (!staffRow.prop.octaveVisible) {
                    drawOctave(staffRow, measGroup, pdir, baseIndex)
                }
            }
            PairType.wedge -> drawWedge(staffRow, measGroup, pdir)
            PairType.bracket -> drawBracket(staffRow, measGroup, pdir)
            PairType.slur -> {
                // A slur is drawn only when its data is present. It gets its own group at slurx,
                // registered with this staff's track id. It is offset by spacing only for staffs 2
                // up to the spacing size.
                pdir.slur?.let { s ->
                    val slurGroup = ShapeGroup(x = pdir.slurx, y = 0.0, name = "slur")
                    staffRow.addToGroup(slurGroup, measGroup,
                       listOf(NoteIds.trackId(
                            baseIndex + pdir.staff - 1)))
                    val dy = if (pdir.staff in 2..staffRow.spacing.size)
                        staffRow.spacing[pdir.staff - 1] else 0.0
                    SlurRenderer.drawSlur(staffRow, slurGroup, s, isXmlRow = false, yOffset = dy + pdir.slury)
                }
            }
            PairType.wavyLine -> {
                val slurGroup = ShapeGroup(x = pdir.slurx, y = 0.0, name = "slur")
                staffRow.addToGroup(slurGroup, measGroup,
                    listOf(NoteIds.trackId(
                        baseIndex + pdir.staff - 1)))
                staffRow.drawWaveLine(slurGroup, pdir.x1, pdir.x2, pdir.y1, pdir.y2, pdir.slury)
            }
            PairType.line -> {
                // Plain lines always add spacing[staff - 1], even spacing[0] for staff 1.
                val dy = staffRow.spacing[pdir.staff - 1]
                staffRow.addElement(LineElement(pdir.x1, pdir.y1 + dy, pdir.x2, pdir.y2 + dy), measGroup)
            }
            else ->
                Log2.get().error("melneFen.drawMeasure", "melnefen: todo to draw pdir: ${pdir.pairType}")
        }
    }

    /** Draw a bracket with optional end arms and a text label. */
    fun drawBracket(staffRow: StaffRow, group: ShapeGroup, pdir: MeasurePDir) {
        var y1 = pdir.y1 * staffRow.prop.unit * 0.1
        var y2 = pdir.y2 * staffRow.prop.unit * 0.1
        if (pdir.staff > 1) {
            y1 += staffRow.spacing[pdir.staff - 1]
            y2 += staffRow.spacing[pdir.staff - 1]
        }
        val x1 = pdir.x1
        val x2 = pdir.x2
        // End arms are a fixed 5 drawing units, not scaled by unit. Any end value other than down
        // or up draws no arm.
        if (pdir.end1 == "down") staffRow.addElement(LineElement(x1, y1, x1, y1 + 5), group)
        else if (pdir.end1 == "up") staffRow.addElement(LineElement(x1, y1, x1, y1 - 5), group)
        staffRow.addElement(LineElement(x1, y1, x2, y2).also { it.dashed =
            pdir.lineType == LineType.dashed }, group)
        if (pdir.end2 == "down") staffRow.addElement(LineElement(x2, y2, x2, y2 + 5), group)
        else if (pdir.end2 == "up") staffRow.addElement(LineElement(x2, y2, x2, y2 - 5), group)
        // The label sits one unit left of the midpoint and half a unit below the start, at 1.5
        // units size.
        pdir.text?.let { staffRow.addText(group,
            TextElement2(it, (x1 + x2) / 2 - staffRow.prop.unit, y1 + staffRow.prop.unit * 0.5,
                staffRow.prop.unit * 1.5)) }
    }
}
