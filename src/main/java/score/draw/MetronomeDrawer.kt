/*
 * Lays out tempo marks left to right in a measure group. drawMetronome returns at once when the
 * options are disabled. With no span list, it hands off to drawMetronomeMark, which places text,
 * brackets, beat notes, '=' and the value in a fixed order, moving x after each part. With spans,
 * it walks them with a running dx. It collects note values into a space-separated string, which
 * SwingDrawer.layoutSwingNotes turns into note groups.
 */
package score.draw

import app.score.Glyphs
import common.log.Log2
import draw.graphics.ScoreElement
import draw.graphics.ShapeGroup
import draw.graphics.TextElement2
import melnefen.model.MeasureDir as Direction

/** Draws metronome marks and metronome text spans. */
object MetronomeDrawer {
    /** Draw note beat unit (note + dots). */
    fun drawNoteFlags(element: ScoreElement, group: ShapeGroup, flagCount: Int, dots: Int?,
                      x: Double, y: Double, unit: Double, fontSize: Double? = null) {
        // Only flag counts of 1 or more are drawn. Count 1 is Note1; others are looked up by the
        // name Note<count>Up, so that constant must exist in Glyphs.
        if (flagCount < 1) return
        val codepoint = if (flagCount == 1) Glyphs.valueOf("Note$flagCount").ch
            else Glyphs.valueOf("Note${flagCount}Up").ch
        element.addElement(TextElement2("$codepoint", x, y).also { it.fontSize = fontSize ?: 2 * unit }, group)
        // Any nonzero dots value adds one dot, the staccato glyph, 1.5 units to the right.
        if (dots != null && dots != 0)
            element.addElement(TextElement2("${Glyphs.ART_staccato.ch}", x + 1.5 * unit, y), group)
    }

    /** Draw metronome mark or swing label. */
    fun drawMetronome(element: ScoreElement, measGroup: ShapeGroup, metronome: Direction,
                      x: Double, y: Double, unit: Double) {
        val c = element.prop.options
        if (!c.enabled) return
        val items = metronome.items
        val baseFontSize = metronome.param.fontSize ?: 14.0
        // Font size is in points scaled by 0.15 unit; e.g. the default 14 at unit 10 gives 21.
        val fontSize = baseFontSize * 0.15 * unit
        if (items == null) {
            drawMetronomeMark(element, measGroup, metronome, x, unit)
        } else {
            val bGroup = ShapeGroup(x, y, "metronome")
            element.addElement(bGroup, measGroup)
            var dx = 0.0
            var swingNotes = ""
            // font size of the latest span, decides the small note heads
            var fsz = fontSize
            for (span in items) {
                // Pending notes are flushed when a span has no note and is not a triplet. This
                // happens before fsz is updated, so the notes get the size of the spans that
                // produced them. An fsz under 1.5 units gives small heads.
                if (span.note == null && span.text != "triplet" && swingNotes.isNotEmpty()) {
                    dx = SwingDrawer.layoutSwingNotes(element, bGroup, swingNotes, unit, dx, fsz < 1.5 * unit)
                    swingNotes = ""
                }
                fsz = span.size ?: fontSize
                // A span whose text equals this exact literal is drawn as a bold Swing! label
                // instead.
                if (span.text == "Swing!  iq=qK  e") {
                    val obj = TextElement2("Swing!", dx, 0.0).also { it.bold = true; it.fontSize = fsz }
                    element.addElement(obj, bGroup); dx += obj.width + unit * 0.5
                } else if (span.text == "triplet") {
                    // A triplet span adds a tuplet token, which gives the note collected just
                    // before it a tuplet bracket.
                    swingNotes += "tuplet "
                } else if (span.text != null) {
                    val obj = TextElement2(span.text, dx, 0.0).also { it.fontSize = fsz; it.bold = true }
                    element.addElement(obj, bGroup); dx += obj.width + unit * 0.5
                }
                if (span.note != null) {
                    val dtext = if (span.dots == 1) "." else ""
                    swingNotes += "${span.note}$dtext "
                }
                // A swing span draws the swing equation in its own group, half a unit up, and dx
                // moves past it.
                if (span.swing == true) {
                    val sGroup = ShapeGroup(dx, 0 - unit / 2, "swing")
                    element.addElement(sGroup, bGroup)
                    dx += SwingDrawer.drawSwingBeat(element, sGroup, unit, unit)
                }
            }
            if (swingNotes.isNotEmpty()) {
                SwingDrawer.layoutSwingNotes(element, bGroup, swingNotes, unit, dx, fsz < unit * 1.5)
            }
        }
    }

    /** Draw metronome mark with horizontal positional flow. */
    fun drawMetronomeMark(element: ScoreElement, group: ShapeGroup, metronome: Direction,
                          startX: Double, unit: Double) {
        var x = startX
        Log2.get().info("melnefen", "draw metronome(${metronome.text}) x $x")
        // posY is in tenths of a unit, shifted by 5; e.g. posY 15 at unit 10 gives y 20. This path
        // does not use the y passed to drawMetronome.
        val y = (metronome.param.posY + 5.0) * 0.1 * unit
        val baseFontSize = metronome.param.fontSize ?: 14.0
        val fontSize = baseFontSize * 0.15 * unit
        if (metronome.textl != null) {
            val obj = TextElement2(metronome.textl, x, y).also { it.bold = true; it.fontSize = fontSize }
            // Left text advances by its width plus a fixed 5, not by a unit-based gap.
            element.addElement(obj, group); x += obj.width + 5.0
        }
        if (metronome.parentheses == true) {
            element.addElement(TextElement2("(", x, y), group); x += unit
        }
        if (metronome.notel != null) {
            drawNoteFlags(element, group, metronome.notel, metronome.notelDot, x, y, unit)
            // The beat note takes 1.75 units, plus half a unit when it has a dot.
            x += 1.75 * unit
            if (metronome.notelDot != null) x += unit * 0.5
        }
        if ((metronome.value != null) || (metronome.noter != null)) {
            x += 0.5 * unit
            val obj = TextElement2("=", x, y).also { it.fontSize = fontSize }
            element.addElement(obj, group); x += 1.5 * unit
            if (metronome.value != null) {
                val obj1 = TextElement2(metronome.value, x, y).also { it.fontSize = fontSize }
                element.addElement(obj1, group); x += obj1.width
            }
            if (metronome.noter != null) {
                x += 0.6 * unit
                drawNoteFlags(element, group, metronome.noter, metronome.noterDot, x, y, unit)
                x += 0.5 * unit
            }
        }
        if (metronome.parentheses == true) {
            element.addElement(TextElement2(")", x, y), group); x += unit
        }
        // The swing group is added when swing is true or the left text starts with lowercase
        // swing. It draws the equation in parentheses and does not move x.
        if (metronome.swing == true || (metronome.textl ?: "").startsWith("swing")) {
            val bGroup = ShapeGroup(x, y - unit / 2, "swing")
            element.addElement(bGroup, group)
            element.addElement(TextElement2("(", 0.0, unit / 2), bGroup)
            val dx = SwingDrawer.drawSwingBeat(element, bGroup, unit, unit)
            element.addElement(TextElement2(")", dx, 0.0), bGroup)
        }
        // Right text goes one unit past x and is skipped when it is only a closing parenthesis.
        if ((metronome.textr != null) && (metronome.textr != ")")) {
            val obj = TextElement2(metronome.textr, x + unit, y).also { it.bold = true; it.fontSize = fontSize }
            element.addElement(obj, group)
        }
    }
}
