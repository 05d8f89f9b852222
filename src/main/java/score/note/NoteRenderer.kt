/*
 * Draws one note (or rest) of a staff measure: heads, ledger lines, accidentals, stem, flags or
 * beams, dots, articulations, slurs/ties and lyrics. Everything of a note goes into one group at
 * the note's x, filed under the note's id and its track, so styling by id colours the whole note.
 * Vertical places come from the element's `line` (half staff spaces from the middle line: 4 is
 * the top line, -4 the bottom) on the note's staff (the row's staff offsets).
 */
package score.note

import app.score.Glyphs
import app.score.NoteIds
import draw.graphics.Element
import draw.graphics.LineElement
import draw.graphics.Path2
import draw.graphics.Path2.PathCommand
import draw.graphics.PathElement
import draw.graphics.ScoreElement
import draw.graphics.ShapeGroup
import draw.graphics.TextElement
import draw.graphics.TextElement2
import melnefen.model.AccType
import melnefen.model.ArtType
import melnefen.model.MeasureNote
import melnefen.model.NoteElem
import melnefen.model.NoteLyric
import melnefen.model.PairType
import melnefen.model.Placement
import notation.drawSlur
import notation.drawTie
import kotlin.math.cos
import kotlin.math.sin

private val BLACK = -16777216

/** The y of staff line position `line` on staff `staff` (from 1) of the row. */
fun getStaffPosition(row: ScoreElement, line: Int, staff: Int, space: Double): Double =
    row.spacing.getOrElse(staff - 1) { 0.0 }.coerceAtLeast(0.0) + (4 - line) * space / 2

/** A closed ellipse (rx, ry) around (cx, cy) turned by angle (radians), as four curves. */
private fun ellipse(cx: Double, cy: Double, rx: Double, ry: Double, angle: Double): List<Path2> {
    val k = 0.5523
    val c = cos(angle)
    val s = sin(angle)
    fun p(x: Double, y: Double) = listOf(cx + x * c - y * s, cy + x * s + y * c)
    return listOf(
        Path2(PathCommand.M, p(rx, 0.0)),
        Path2(PathCommand.C, p(rx, ry * k) + p(rx * k, ry) + p(0.0, ry)),
        Path2(PathCommand.C, p(-rx * k, ry) + p(-rx, ry * k) + p(-rx, 0.0)),
        Path2(PathCommand.C, p(-rx, -ry * k) + p(-rx * k, -ry) + p(0.0, -ry)),
        Path2(PathCommand.C, p(rx * k, -ry) + p(rx, -ry * k) + p(rx, 0.0)),
        Path2(PathCommand.Z, emptyList()),
    )
}

/**
 * A note head at (x, y): black heads are one thick stroke that closes the inside, open heads
 * (half, whole) a thin outline; both take the colour of the note group.
 */
private fun head(x: Double, y: Double, lh: Double, type: Int): Element {
    val rx = 0.62 * lh
    val ry = 0.42 * lh
    return if (type >= 4) {
        val w = ry
        PathElement(0.0, 0.0, ellipse(x, y, rx - w / 2, ry - w / 2, -0.35)).also { it.scaleX = w }
    } else {
        val w = if (type == 1) 0.2 * lh else 0.15 * lh
        PathElement(0.0, 0.0, ellipse(x, y, rx - w / 2, ry - w / 2, if (type == 1) 0.0 else -0.35)).also { it.scaleX = w }
    }
}

/** An accidental drawn from lines, its right edge at x, centred on y. */
private fun accidental(x: Double, y: Double, lh: Double, acc: AccType): List<Element> {
    val thin = 0.1 * lh
    val thick = 0.3 * lh
    return when (acc) {
        AccType.Sharp, AccType.DoubleSharp, AccType.TripleSharp -> listOf(
            LineElement(x - 0.75 * lh, y - 1.3 * lh, x - 0.75 * lh, y + 1.4 * lh, thin),
            LineElement(x - 0.3 * lh, y - 1.4 * lh, x - 0.3 * lh, y + 1.3 * lh, thin),
            LineElement(x - 1.0 * lh, y - 0.3 * lh, x, y - 0.6 * lh, thick),
            LineElement(x - 1.0 * lh, y + 0.6 * lh, x, y + 0.3 * lh, thick),
        )
        AccType.Flat, AccType.DoubleFlat, AccType.TripleFlat -> listOf(
            LineElement(x - 0.9 * lh, y - 1.8 * lh, x - 0.9 * lh, y + 0.5 * lh, thin),
            PathElement(0.0, 0.0, listOf(
                Path2(PathCommand.M, listOf(x - 0.9 * lh, y)),
                Path2(PathCommand.C, listOf(x - 0.4 * lh, y - 0.6 * lh, x + 0.2 * lh, y - 0.2 * lh, x - 0.9 * lh, y + 0.5 * lh)),
            )).also { it.scaleX = 0.15 * lh },
        )
        AccType.Natural -> listOf(
            LineElement(x - 0.8 * lh, y - 1.4 * lh, x - 0.8 * lh, y + 0.6 * lh, thin),
            LineElement(x - 0.2 * lh, y - 0.6 * lh, x - 0.2 * lh, y + 1.4 * lh, thin),
            LineElement(x - 0.8 * lh, y - 0.3 * lh, x - 0.2 * lh, y - 0.5 * lh, thick),
            LineElement(x - 0.8 * lh, y + 0.5 * lh, x - 0.2 * lh, y + 0.3 * lh, thick),
        )
    }
}

/** A rest of the given note type, centred on y (the middle line unless moved). */
private fun rest(group: ShapeGroup, row: ScoreElement, type: Int, y: Double, lh: Double) {
    when {
        type <= 1 -> row.addToGroup(LineElement(-0.6 * lh, y - 0.75 * lh, 0.6 * lh, y - 0.75 * lh, 0.5 * lh), group)
        type == 2 -> row.addToGroup(LineElement(-0.6 * lh, y - 0.25 * lh, 0.6 * lh, y - 0.25 * lh, 0.5 * lh), group)
        type == 4 -> row.addToGroup(PathElement(0.0, 0.0, listOf(
            Path2(PathCommand.M, listOf(-0.3 * lh, y - 1.5 * lh)),
            Path2(PathCommand.L, listOf(0.4 * lh, y - 0.6 * lh)),
            Path2(PathCommand.L, listOf(-0.2 * lh, y + 0.2 * lh)),
            Path2(PathCommand.L, listOf(0.4 * lh, y + 0.9 * lh)),
            Path2(PathCommand.C, listOf(-0.4 * lh, y + 0.6 * lh, -0.4 * lh, y + 1.2 * lh, 0.0, y + 1.5 * lh)),
        )).also { it.scaleX = 0.25 * lh }, group)
        else -> {
            // one hook per flag on a slanted stem
            val hooks = when {
                type >= 64 -> 4
                type >= 32 -> 3
                type >= 16 -> 2
                else -> 1
            }
            row.addToGroup(LineElement(0.5 * lh, y - 1.0 * lh, -0.1 * lh - 0.3 * lh * (hooks - 1), y + 1.0 * lh + lh * (hooks - 1), 0.12 * lh), group)
            for (k in 0 until hooks) {
                val hy = y - 1.0 * lh + k * lh
                row.addToGroup(TextElement(-0.3 * lh - 0.3 * lh * k, hy, 0.25 * lh).also { it.strokeColor = BLACK }, group)
                row.addToGroup(PathElement(0.0, 0.0, listOf(
                    Path2(PathCommand.M, listOf(-0.4 * lh - 0.3 * lh * k, hy + 0.1 * lh)),
                    Path2(PathCommand.C, listOf(0.0, hy + 0.4 * lh, 0.3 * lh, hy + 0.2 * lh, 0.5 * lh - 0.3 * lh * k, hy)),
                )).also { it.scaleX = 0.12 * lh }, group)
            }
        }
    }
}

/**
 * Draws `note` into a new group of `group` at the note's x. `staffLines` (5 when null) bounds the
 * ledger lines; `trackId` is the part's first track, so the note is filed under track
 * trackId + staff - 1. Tab staves write the fret number (head text, else the line) instead of
 * heads. `baseline` is where the measure ends: a whole-measure rest is centred in it.
 */
fun drawNote(
    row: ScoreElement, group: ShapeGroup, notes: List<MeasureNote>, note: MeasureNote, lineHeight: Double,
    staffLines: Int?, trackId: Int, tab: Boolean, baseline: Double,
) {
    if (note.hide) return
    val lh = lineHeight
    val staffTop = row.spacing.getOrElse(note.staff - 1) { 0.0 }
    if (staffTop < 0.0) return
    val noteGroup = ShapeGroup(note.x, staffTop, note.id)
    if (note.grace != null || note.cue) noteGroup.scale = 0.65
    val tags = mutableListOf(NoteIds.trackId(trackId + note.staff - 1))
    if (note.id.isNotEmpty()) tags.add(note.id)
    row.addToGroup(noteGroup, group, tags)
    note.color?.let { noteGroup.color = it.toInt(); noteGroup.originalColor = it.toInt() }
    fun yOf(line: Int) = (4 - line) * lh / 2

    val restInfo = note.rest
    if (restInfo != null) {
        // a rest filling the measure sits in its middle
        val whole = notes.size == 1 && note.type <= 1
        val rg = if (whole) ShapeGroup(baseline / 2 - note.x, 0.0, "rest").also { row.addToGroup(it, noteGroup) } else noteGroup
        rest(rg, row, note.type, yOf(restInfo.line), lh)
        for (d in 1..note.dots) {
            row.addToGroup(TextElement(0.8 * lh + 0.5 * lh * d, yOf(restInfo.line) - 0.5 * lh, 0.2 * lh).also { it.strokeColor = BLACK }, rg)
        }
        return
    }
    val elems = note.elems ?: return
    if (elems.isEmpty()) return
    val lines = (staffLines ?: 5)
    val topLine = (lines - 1) * 2 - 4
    val bottomLine = -4

    var minLine = Int.MAX_VALUE
    var maxLine = Int.MIN_VALUE
    for (e in elems) {
        minLine = minOf(minLine, e.line)
        maxLine = maxOf(maxLine, e.line)
    }
    val up = note.stem?.stemType?.let { it == Placement.up } ?: ((minLine + maxLine) / 2.0 < 0)
    val rx = 0.62 * lh

    for (e in elems) {
        drawElem(row, noteGroup, note, e, lh, tab, yOf(e.line))
    }

    // ledger lines above and below the staff
    if (!tab) {
        var l = topLine + 2
        while (l <= maxLine) {
            row.addToGroup(LineElement(-rx - 0.4 * lh, yOf(l), rx + 0.4 * lh, yOf(l), 0.12 * lh), noteGroup)
            l += 2
        }
        l = bottomLine - 2
        while (l >= minLine) {
            row.addToGroup(LineElement(-rx - 0.4 * lh, yOf(l), rx + 0.4 * lh, yOf(l), 0.12 * lh), noteGroup)
            l -= 2
        }
    }

    // stem, from the far head to the stem end
    if (note.type >= 2 && !tab) {
        val stemX = if (up) rx - 0.05 * lh else -rx + 0.05 * lh
        val farY = if (up) yOf(minLine) else yOf(maxLine)
        val nearY = if (up) yOf(maxLine) else yOf(minLine)
        val beams = note.beams
        val endY = when {
            !beams.isNullOrEmpty() -> yOf(elems[0].line) + beams[0].y1
            note.stem?.value != null -> yOf(elems[0].line) + note.stem!!.value!!
            else -> nearY + if (up) -3.5 * lh else 3.5 * lh
        }
        row.addToGroup(LineElement(stemX, farY, stemX, endY, 0.12 * lh), noteGroup)
        if (!beams.isNullOrEmpty()) {
            for (b in beams) {
                val off = b.i * 0.8 * lh * (if (up) 1 else -1)
                val len = b.x2 ?: 1.2 * lh
                val baseY = yOf(elems[0].line)
                row.addToGroup(LineElement(stemX, baseY + b.y1 + off, stemX + len, baseY + b.y2 + off, 0.45 * lh), noteGroup)
            }
        } else if (note.tails > 0 && !note.inbeam) {
            // flags hang from the stem end away from it, one per tail
            for (k in 0 until note.tails) {
                val fy = endY + k * 0.8 * lh * (if (up) 1 else -1)
                val dir = if (up) 1 else -1
                row.addToGroup(PathElement(0.0, 0.0, listOf(
                    Path2(PathCommand.M, listOf(stemX, fy)),
                    Path2(PathCommand.C, listOf(stemX + 0.2 * lh, fy + dir * 1.0 * lh, stemX + 1.3 * lh, fy + dir * 1.2 * lh, stemX + 0.9 * lh, fy + dir * 2.6 * lh)),
                )).also { it.scaleX = 0.2 * lh }, noteGroup)
            }
        }
    }

    // dots right of every head, lifted into the space when the head is on a line
    for (e in elems) {
        for (d in 1..note.dots) {
            val dy = if (e.line % 2 == 0) -0.5 * lh else 0.0
            val dx = e.dotx?.let { it + 0.5 * lh * (d - 1) } ?: (rx + 0.5 * lh * d)
            row.addToGroup(TextElement(dx, yOf(e.line) + dy, 0.2 * lh).also { it.strokeColor = BLACK }, noteGroup)
        }
    }

    // articulations above or below the heads (away from the stem)
    note.arts?.forEachIndexed { i, art ->
        if (art.hide == true) return@forEachIndexed
        val above = art.up || !up
        val y = if (art.y != 0.0) art.y else if (above) yOf(maxLine) - 1.5 * lh * (i + 1) else yOf(minLine) + 1.5 * lh * (i + 1)
        drawNoteArticulation(row, noteGroup, art.artType, art.x, y, 2.5 * lh)
    }

    note.lyrics?.let { drawLyrics(row, group, it, note.staff, note.id, note.x) }
}

private fun drawElem(row: ScoreElement, g: ShapeGroup, note: MeasureNote, e: NoteElem, lh: Double, tab: Boolean, y: Double) {
    val hx = e.x ?: 0.0
    val tags = e.id?.let { listOf(it) }
    if (tab) {
        val t = TextElement2(e.headtext ?: e.line.toString(), hx, y + 0.5 * lh, 1.4 * lh)
        t.alignment = TextElement2.Alignment.Center
        row.addToGroup(t, g, tags)
        return
    }
    val shape = if (e.head == "x") {
        TextElement2(Glyphs.Note_x.code, hx - 0.6 * lh, y + 0.5 * lh, 2.5 * lh)
    } else head(hx, y, lh, note.type)
    row.addToGroup(shape, g, tags)
    e.acc?.accType?.let { acc ->
        val ax = e.acc?.x ?: (hx - 0.9 * lh)
        accidental(ax, y, lh, acc).forEach { row.addToGroup(it, g, tags) }
    }
    e.pairs?.forEach { pair ->
        when (pair.pairType) {
            PairType.slur -> row.drawSlur(g, pair, pair.up, y)
            PairType.tied -> row.drawTie(g, pair, y, false)
            else -> {}
        }
    }
}

/** An articulation mark centred at (x, y): dots and lines drawn, others from the glyph table. */
fun drawNoteArticulation(row: ScoreElement, group: ShapeGroup, type: ArtType, x: Double, y: Double, size: Double) {
    val lh = size / 2.5
    when (type) {
        ArtType.staccato, ArtType.spiccato -> row.addToGroup(TextElement(x, y, 0.2 * lh).also { it.strokeColor = BLACK }, group)
        ArtType.tenuto -> row.addToGroup(LineElement(x - 0.6 * lh, y, x + 0.6 * lh, y, 0.15 * lh), group)
        ArtType.accent -> row.addToGroup(PathElement(0.0, 0.0, listOf(
            Path2(PathCommand.M, listOf(x - 0.7 * lh, y - 0.4 * lh)),
            Path2(PathCommand.L, listOf(x + 0.7 * lh, y)),
            Path2(PathCommand.L, listOf(x - 0.7 * lh, y + 0.4 * lh)),
        )).also { it.scaleX = 0.12 * lh }, group)
        else -> Glyphs.glyphOf(type)?.let {
            val t = TextElement2(it.code, x, y + 0.5 * lh, size)
            t.alignment = TextElement2.Alignment.Center
            row.addToGroup(t, group)
        }
    }
}

/** The lyric lines of a note, below the staff, centred on the note (x). */
fun drawLyrics(row: ScoreElement, group: ShapeGroup, lyrics: List<NoteLyric>, staff: Int, noteId: String, x: Double = 0.0) {
    val lh = row.prop.lineHeight
    val staffTop = row.spacing.getOrElse(staff - 1) { 0.0 }.coerceAtLeast(0.0)
    for (ly in lyrics) {
        val size = (ly.param.fontSize ?: 16.0) * lh / 10.0
        val y = staffTop + 4 * lh + 2.5 * lh * (ly.num.coerceAtLeast(1))
        val text = TextElement2(if (ly.syllabic == "begin" || ly.syllabic == "middle") ly.text + "-" else ly.text, x + ly.param.x, y, size)
        text.alignment = TextElement2.Alignment.Center
        ly.param.fill?.let { text.color = it.toInt() }
        row.addToGroup(text, group, listOf(noteId.ifEmpty { "lyric" }))
    }
}
