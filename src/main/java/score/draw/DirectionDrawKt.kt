/*
 * Renders a score direction (dynamic, pedal mark, metronome mark, swing label or free text) into a
 * measure's shape group on a staff row. drawDirection dispatches on type and text. Metronome and
 * swing directions go to their own drawers, and pedal directions with a line go to drawPedalLine.
 * Every other direction builds one positioned label. For compound dynamics, a leading glyph is
 * placed first and then the label is shifted and given the remaining glyph. Any enclosure is drawn
 * before the final label is placed, and later staves are offset vertically by the row's spacing
 * list.
 */
package score.draw

import app.score.Glyphs
import common.log.Log2
import common.log.measureText
import draw.graphics.BoxElement
import draw.graphics.LineElement
import draw.graphics.ScoreElement
import draw.graphics.ShapeGroup
import draw.graphics.StaffRow
import draw.graphics.TextElement
import draw.graphics.TextElement2
import melnefen.model.MeasureDir as Direction
import melnefen.model.MusRect

/**
 * A null hidden flag counts as visible. defaultX is used as given, while defaultY is in tenths of
 * a staff space, so defaultY 20 with staffSpace 10 gives y = 20.
 */
fun StaffRow.drawDirection(measGroup: ShapeGroup, dir: Direction, scale: Double) {
    if (dir.hidden == true) return
    val px = dir.param.defaultX

    // --- Metronome mark ---
    if (dir.type == "metronome") {
        // The metronome y is scaled by the scale argument, whereas the label below uses the staff
        // space.
        val py = dir.param.defaultY * 0.1 * scale
        MetronomeDrawer.drawMetronome(this, measGroup, dir, px, py, scale)
        return
    }

    // --- Swing text label ---
    if (dir.hasSwingText) {
        SwingDrawer.drawSwingLabel(this, measGroup, dir.param, scale)
        return
    }

    // --- Generic direction label ---
    val alignment = TextElement2.Alignment.fromName(dir.param.alignment)
    // A missing font size falls back to 15.5 tenths of a staff space, so staffSpace 8 gives a size
    // of 12.4.
    val label = TextElement2("", px, dir.param.defaultY * 0.1 * metrics.staffSpace)
    label.size  = (dir.param.fontSize ?: 15.5) * 0.1 * metrics.staffSpace
    label.italic = dir.param.fontStyle == "italic"
    label.bold   = dir.param.fontWeight == "bold"
    label.alignment = alignment

    var dirStaff = dir.staff
    // Staff numbers are 1-based, so staff 2 adds spacing[1]; staff numbers beyond spacing.size add
    // no offset.
    if (dirStaff > 1 && dirStaff <= spacing.size) label.y += spacing[dirStaff-1]

    var text = dir.text
    // A "()" text draws nothing at all, not even an enclosure.
    if (text == "()") return

    if (text == "f-p") {
        // forte-piano: f glyph, short dash, p glyph
        var y = dir.param.defaultY
        if (dirStaff > 1 && dirStaff <= spacing.size) y += spacing[dirStaff-1]
        // With size 12, the f glyph starts 9.6 left of label.x, the dash runs 6 units from
        // label.x, and the p starts 7.2 right of label.x.
        val w = label.size * 0.8
        val x = label.x - w
        ScoreElement.place(this, TextElement2(Glyphs.f.code, x, y, label.size), measGroup)
        val xPos = x+w
        ScoreElement.place(this, LineElement(xPos, y, xPos + 0.5 * label.size, y), measGroup)
        label.x = xPos + label.size * 0.6
        ScoreElement.place(this, TextElement2(Glyphs.p.code, label.x, y, label.size), measGroup)
        return
    } else when(dir.type) {
        "pedal" -> {
            // A pedal with a line is drawn entirely by drawPedalLine and skips the label and
            // enclosure.
            if (dir.line != null) {
                drawPedalLine(this, measGroup, dir)
                return
            }
            // pedal symbol at begin and end
            if (dir.param.defaultY == 0.0) label.y += metrics.staffSpace * 8
            // Only "start" gives the pedal-down sign; any other text gives pedal-up, moved 1.5
            // staff spaces left.
            text = if (dir.text == "start") {
                Glyphs.ART_PEDALDown.code

            } else {
                label.x -= metrics.staffSpace * 1.5
                Glyphs.ART_PEDALUp.code
            }
        }
        null -> {
            // For untyped multi-line text, every line but the last is placed now, each 3 staff
            // spaces below the previous one. The last line stays as the label, so it gets the
            // enclosure and the final placement.
            text = if (text != null) {
                val lines = text!!.split("\n")
                if(lines.size > 1) {
                    for(n in 0 until lines.lastIndex) {
                        // multipe lines
                        ScoreElement.place(this, TextElement2(lines[n], px, label.y).also {
                            it.size = (dir.param.fontSize ?: 15.5) * 0.1 * metrics.staffSpace
                            it.italic = dir.param.fontStyle == "italic"
                            it.bold = dir.param.fontWeight == "bold"
                            it.alignment = alignment
                        }, measGroup)
                        label.y += metrics.staffSpace * 3
                    }
                    lines.last()
                } else text
            } else text
        }
        else -> {
            // The sf glyph is placed at label.x, and the label then moves right by 1.2 sizes to
            // carry the trailing glyph. For example, "sfpp" at size 12 puts pp at x + 14.4, and
            // "sffz" falls to the else branch and ends with fz.
            if(text == "sfp" || text == "sfpp" || text == "sff" || text == "sffz") {
                // sforzando followed by p, pp, f or fz
                var y = dir.param.defaultY * 0.1 * metrics.staffSpace
                if(dirStaff > 1 && dirStaff <= spacing.size) {
                    y += spacing[dirStaff - 1]
                }
                ScoreElement.place(this, TextElement2(Glyphs.sf.code, label.x, y, label.size), measGroup)
                label.x += label.size*1.2
                text = when(text) {
                    "sff" -> Glyphs.f.code
                    "sfp" -> Glyphs.p.code
                    "sfpp" -> Glyphs.pp.code
                    else -> Glyphs.fz.code
                }
            } else if (text == "ffz") {
                var y = dir.param.defaultY
                if (dirStaff > 1 && dirStaff <= spacing.size) y += spacing[dirStaff - 1]
                ScoreElement.place(this, TextElement2(Glyphs.f.code, label.x, y, label.size), measGroup)
                label.x += label.size * 0.65
                text = Glyphs.fz.code
            } else if (text == "ppppp" || text == "pppppp") {
                var y = dir.param.defaultY
                if (dirStaff > 1 && dirStaff <= spacing.size) y += spacing[dirStaff - 1]
                ScoreElement.place(this, TextElement2(Glyphs.pppp.code, label.x, y, label.size), measGroup)
                // The pppp glyph is treated as four glyph widths of 0.77 size each, so the extra p
                // or pp starts 3.08 sizes to the right.
                label.x += label.size * 0.77 * 4
                text = if (text == "ppppp") Glyphs.p.code else Glyphs.pp.code
            } else if (text == "fffff" || text == "ffffff") {
                var y = dir.param.defaultY
                if (dirStaff > 1 && dirStaff <= spacing.size) y += spacing[dirStaff - 1]
                ScoreElement.place(this, TextElement2(Glyphs.ffff.code, label.x, y, label.size), measGroup)
                // The same scheme as the p case, with f widths of 0.53 size, so the trailing f or
                // ff starts 2.12 sizes to the right.
                label.x += label.size * 0.53 * 4
                text = if (text=="fffff") Glyphs.f.code else Glyphs.ff.code
            } else if (text == "rf") {
                // The "r" is plain bold italic text at the label's own y, followed by the f glyph
                // a quarter size to the right.
                ScoreElement.place(this, TextElement2("r", label.x, label.y, label.size).also {
                    it.bold = true
                    it.italic = true
                }, measGroup)
                label.x += label.size*.25
                text = Glyphs.f.code
            } else if (text != null) {
                // try Glyphs
                text = try {
                    // Other text is looked up as a Glyphs constant name. An unknown name yields
                    // null, which logs, suppresses the label and still allows an enclosure.
                    Glyphs.valueOf(text).code
                } catch (e: Exception) {
                    null
                }
            }
            if (text == null)
                Log2.logger.e("melneFen.drawMeasure", "Todo to draw dirs: ${dir.type} text:${dir.text}")
        }
    }

    if (dir.enclosure != null) {
        // draw rectangle or circle enclosure around text
        var width = if(text != null)
            // The width is the measured text plus one staff space, or 2.5 staff spaces when there
            // is no text. The height is 1.4 label sizes.
            measureText(text, label.size) + metrics.staffSpace
        else metrics.staffSpace * 2.5
        var x = label.x
        if (alignment == TextElement2.Alignment.Center)
            // For centered labels, the box starts half its width left of x, less half a staff
            // space.
            x -= width/2.0 - metrics.staffSpace/2.0
        drawEnclosure(this, measGroup, dir.enclosure!!, x, label.y, width, 1.4*label.size)
    }
    if (text != null) {
        label.text = text!!
        ScoreElement.place(this, label, measGroup)
    }
}

/**
 * Circles become a small text element offset by 0.3 and -0.5 staff spaces. Squares and rectangles
 * become a box starting half a staff space left of x and two staff spaces above y, and other types
 * are only logged.
 */
fun drawEnclosure(staffRow: StaffRow, measGroup: ShapeGroup, type: String, x: Double, y: Double, width: Double, height: Double) {
    when (type) {
        "circle" ->
            ScoreElement.place(staffRow, TextElement(x + staffRow.metrics.staffSpace * 0.3,
                y - staffRow.metrics.staffSpace * 0.5, staffRow.metrics.staffSpace * 0.7),
                measGroup)

        "square", "rectangle" ->
            ScoreElement.place(staffRow,
                BoxElement(
                    MusRect(
                        x - staffRow.metrics.staffSpace / 2,
                        y - staffRow.metrics.staffSpace * 2.0, width, height
                    )
                ), measGroup)

        else ->
            Log2.logger.e("melneFen.drawMeasure", "Todo to draw dir enclosure:$type")
    }
}

fun drawPedalLine(staffRow: StaffRow, measGroup: ShapeGroup, dir: Direction) {
    val spc = staffRow.metrics.staffSpace
    var y = dir.param.defaultY * 0.1 * spc
    if (dir.staff > 1 && staffRow.spacing.isNotEmpty() && dir.staff <= staffRow.spacing.size) y += staffRow.spacing[dir.staff - 1]
    // The start is x1 when given, else defaultX. A "change" draws a 6-wide caret, a pedal string
    // draws text and reserves 30 units, and otherwise an 8-tall tick is drawn.
    var x1 = if (dir.x1 != null) dir.x1!!.toDouble() else dir.param.defaultX
    val str = dir.str     // pedal text
    if (dir.text == "change") {
        ScoreElement.place(staffRow, LineElement(x1, y, x1 + 3, y - 8), measGroup)   // /
        ScoreElement.place(staffRow, LineElement(x1 + 3, y - 8, x1 + 6, y), measGroup)   // \
        x1 += 6
    } else if (str != null) {
        ScoreElement.place(
            staffRow,
            TextElement2(str, x1, y + 3, spc * 1.7),
            measGroup
        )
        x1 += 30
    } else {
        ScoreElement.place(staffRow, LineElement(x1, y - 8, x1, y), measGroup)   // |
    }
    // The horizontal line from the advanced x1 to x2, or to stopx when x2 is absent, is drawn only
    // when stopx is set.
    if (dir.stopx != null) {
        val x2 = if (dir.x2 != null) dir.x2!!.toDouble() else dir.stopx!!
        ScoreElement.place(staffRow, LineElement(x1, y, x2, y), measGroup)
    }
}
