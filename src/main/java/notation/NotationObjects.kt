/*
 * The notation renderers as the objects their callers name: slurs (NotationRenderer,
 * SlurRenderer), ties, pair and wavy lines, staff positions and lyrics (RenderUtil), and the
 * jianpu articulation marks (ArtRenderer). drawNoteArticulations draws one articulation mark.
 */
package notation

import app.score.Glyphs
import draw.graphics.ScoreElement
import draw.graphics.ShapeGroup
import draw.graphics.addItem
import draw.graphics.StaffRow
import draw.graphics.TextElement2
import melnefen.model.ArtType
import melnefen.model.NoteArt
import melnefen.model.NoteLyric
import melnefen.model.NotePair
import score.note.drawNoteArticulation

object NotationRenderer {
    fun drawSlur(row: ScoreElement, group: ShapeGroup, slur: NotePair, above: Boolean, baseY: Double) =
        row.drawSlur(group, slur, above, baseY)
}

object SlurRenderer {
    fun drawSlur(row: ScoreElement, group: ShapeGroup, slur: NotePair, isXmlRow: Boolean, yOffset: Double) =
        row.drawSlur(group, slur, isXmlRow, yOffset)
}

object TieRenderer {
    fun drawTie(row: ScoreElement, group: ShapeGroup, pair: NotePair, baseY: Double, flipped: Boolean) =
        row.drawTie(group, pair, baseY, flipped)
}

object LineRenderer {
    fun drawPairLine(row: ScoreElement, group: ShapeGroup, pair: NotePair, y: Double) = row.drawPairLine(group, pair, y)

    fun drawWavyLine(row: ScoreElement, group: ShapeGroup, x1: Double, x2: Double, y1: Double, y2: Double,
                     yOffset: Double, color: Int? = null) = row.drawWaveLine(group, x1, x2, y1, y2, yOffset, color)
}

object RenderUtil {
    fun getStaffPosition(row: ScoreElement, line: Int, staff: Int, space: Double): Double =
        score.note.getStaffPosition(row, line, staff, space)

    fun drawLyrics(row: ScoreElement, group: ShapeGroup, lyrics: List<NoteLyric>, staff: Int, noteId: String) =
        score.note.drawLyrics(row, group, lyrics, staff, noteId)
}

/**
 * The jianpu marks beyond the plain glyphs: the colour of a mark, a vibrato line, the zheng
 * techniques, marks spanning notes, symbol marks and bracket marks. Each draw returns whether it
 * drew the mark (the caller falls back to its own handling otherwise).
 */
object ArtRenderer {
    private const val RED = -65536

    /** Marks with a colour of their own (none). */
    val artColors: Map<ArtType, Int> = emptyMap()

    /** Marks drawn in red: the Chinese technique marks. */
    val redArts: Set<ArtType> = setOf(
        ArtType.chanyin, ArtType.xuZhiChanYin, ArtType.dayin, ArtType.dianzhiHuayin, ArtType.huiHuayinDown,
        ArtType.huiHuayinUp, ArtType.qianwanyin, ArtType.houwanyin, ArtType.rouyin, ArtType.pingChan,
        ArtType.qiangChan, ArtType.ruoChan,
    )

    /** A vibrato: a wavy line from x1 to x2 at y. */
    fun drawVibratoLine(row: StaffRow, group: ShapeGroup, x1: Double, x2: Double, y: Double, size: Double, color: Int) =
        row.drawWaveLine(group, x1, x2, y, y, 0.0, color, size)

    /** A zheng technique: its name in small text above the note. */
    fun drawZhengArt(row: StaffRow, group: ShapeGroup, type: ArtType, x: Double, staffY: Double, y: Double, size: Double) {
        val t = TextElement2(type.name, x, y, size * 0.5)
        t.color = RED
        row.addItem(t, group)
    }

    /** Marks that span to the next notes (none drawn here). */
    fun drawSpanArt(row: StaffRow, group: ShapeGroup, type: ArtType, x: Double, y: Double, topY: Double,
                    arts: List<NoteArt>, color: Int?, size: Double): Boolean = false

    /** Marks from the glyph table other than the fermata and bows the caller handles. */
    fun drawSymbolArt(row: StaffRow, group: ShapeGroup, type: ArtType, x: Double, y: Double, size: Double,
                      color: Int?, art: NoteArt): Boolean {
        if (type == ArtType.fermata || type == ArtType.up_bow || type == ArtType.down_bow ||
            type == ArtType.accent_staccato || type == ArtType.unstress) return false
        val glyph = Glyphs.glyphOf(type) ?: return false
        val t = TextElement2(glyph.code, x, y, size)
        if (color != null) t.color = color
        row.addItem(t, group)
        return true
    }

    /** The tall right parenthesis. */
    fun drawBracketArt(row: StaffRow, group: ShapeGroup, type: ArtType, x: Double, y: Double, size: Double): Boolean {
        if (type != ArtType.parenRightTall) return false
        row.addItem(TextElement2(")", x, y + size, size * 1.6), group)
        return true
    }
}

/** An articulation mark of the title's technique list. */
fun ScoreElement.drawNoteArticulations(group: ShapeGroup, type: ArtType, x: Double, y: Double, size: Double) =
    drawNoteArticulation(this, group, type, x, y, size)
