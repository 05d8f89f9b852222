/*
 * Builds small note groups for swing and metronome marks from space-separated tokens such as "8.
 * 16" or "4 tuplet 8". layoutSwingNotes turns number tokens into MeasureNote records with beams,
 * tuplet brackets and up stems, then draws them all. drawSwingBeat places two such groups around
 * an '=' to form the swing equation. drawSwingLabel puts a bold Swing! before that equation.
 */
package score.draw

import draw.graphics.ScoreElement
import draw.graphics.ShapeGroup
import draw.graphics.TextElement2
import score.note.drawNote
import melnefen.model.NotePair
import melnefen.model.DirParam
import melnefen.model.MeasureNote
import melnefen.model.NoteBeam
import melnefen.model.NoteElem
import melnefen.model.NoteGrace
import melnefen.model.NoteStem

/** Draws swing beat note groups. */
object SwingDrawer {
    /** Layout notes for metronome swing marks. */
    fun layoutSwingNotes(element: ScoreElement, swingGroup: ShapeGroup, str: String, unit: Double,
                         startDx: Double, smallHeader: Boolean): Double {
        val notes = ArrayList<MeasureNote>()
        val wrds = str.split(" ")
        var dx = startDx
        // A token that is not a number after one trailing dot is dropped, such as tuplet or the
        // empty token after a trailing space, is skipped and takes no width.
        wrds.forEachIndexed { i, text1 ->
            var text = text1
            val dots = if (text.endsWith(".")) {
                text = text.substring(0, text.length-1)
                1
            } else 0
            val type = text.toIntOrNull()
            if (type != null) {
                // Each dot adds half a unit of width. The stem is 20 long for small heads and 30
                // otherwise.
                val w = (1.7 + dots * 0.5) * unit
                val y = if (smallHeader) 20.0 else 30.0
                val lev = swingNoteLevel(text1)
                val nlev = if (i < wrds.size - 1) swingNoteLevel(wrds[i + 1]) else 0
                var inBeam = false
                val beams: List<NoteBeam>?
                if ((lev > 0) && (nlev > 0)) {
                    inBeam = true
                    beams = listOf(NoteBeam(y1 = -y, y2 = -y, x2 = w))
                } else {
                    val pnlev = if (i > 0) swingNoteLevel(wrds[i - 1]) else 0
                    if ((lev > 0) && (pnlev > 0)) {
                        inBeam = true
                        if (lev > pnlev) {
                            val beamY = -unit * 1.5
                            beams = listOf(NoteBeam(y1 = beamY, y2 = beamY, x2 = -unit))
                        } else {
                            beams = null
                        }
                    } else {
                        beams = null
                    }
                }
                val pairs: List<NotePair>?
                if ((i < wrds.size - 1) && (wrds[i + 1] == "tuplet")) {
                    pairs = listOf(NotePair("tuplet", up = true,
                        x1 = unit * 0.5, x2 = unit * 2.2,
                        y1 = -y, y2 = -y, bracket = true, value = 3))
                } else {
                    pairs = null
                }
                val mElem = NoteElem(line = 3, pairs = pairs)
                val grace : NoteGrace? = if (smallHeader) NoteGrace() else null
                notes.add(MeasureNote(x = dx, type = type, dots = dots, inbeam = inBeam, beams = beams,
                    elems = listOf(mElem),
                    grace = grace, stem = NoteStem(type = "up", y = -y, up = true)))
                dx += w
            }
        }
        // Notes are drawn only after all are laid out, each with the full list and the final dx.
        // The return value is 2 past the last note.
        notes.forEach { mNote -> drawNote(element, swingGroup, notes, mNote, unit, null, 0, false, dx) }
        return dx + 2
    }

    fun drawSwingBeat(element: ScoreElement, swingGroup: ShapeGroup, unit: Double, dx: Double): Double {
        // At unit 10 and dx 10, the two eighths end at 44, so 46 is returned. '=' goes there, and
        // "4 tuplet 8" starts at 61 and returns 97.
        var nextX = layoutSwingNotes(element, swingGroup, "8 8", unit, dx, true)
        element.addElement(TextElement2("=", nextX, 0.0, unit * 2), swingGroup)
        nextX = layoutSwingNotes(element, swingGroup, "4 tuplet 8", unit, nextX + unit * 1.5, true)
        return nextX
    }

    fun drawSwingLabel(element: ScoreElement, measGroup: ShapeGroup, param: DirParam, unit: Double) {
        val swingGroup = ShapeGroup(x = param.posX, y = param.posY * unit / 10, name = "swing")
        element.addElement(swingGroup, measGroup)
        val obj = TextElement2("Swing!", 0.0, 4.0)
        obj.bold = true
        element.addElement(obj, swingGroup)
        // The equation always starts at x 65 in the swing group.
        drawSwingBeat(element, swingGroup, unit, 65.0)
    }

    /**
     * Only 8, dotted 8, 16 and 32 can be beamed, at levels 1 to 3. A dotted 16 or any other value
     * gives 0.
     */
    fun swingNoteLevel(s: String) = if (s == "8" || s == "8.") 1 else if (s == "16") 2
    else if (s == "32") 3 else 0
}
