/*
 * One score being shown: its data, render properties (prop), laid-out pages, ink layer, loop
 * state, practice overlays and element styles. The views drive it: layout into pages, hit tests
 * from view pixels, cursor boxes for a measure/note and scroll targets. Pixel values are content
 * pixels of the score view (score units times prop.zoom, pages and rows offset as their views).
 */
package app.score

import android.graphics.Typeface
import com.galnero.melnefen.view.ScoreViewBase
import com.galnero.melnefen.view.ScoreViewBase.BarlineStyle
import com.galnero.melnefen.view.ScoreViewBase.DisplayMode
import com.galnero.melnefen.view.ScoreViewBase.DisplayMode2
import draw.graphics.BoxElement
import draw.graphics.InkController
import draw.graphics.ShapeGroup
import draw.graphics.StaffLayoutBuilder
import draw.graphics.StaffRow
import melnefen.model.ClefSpec
import melnefen.model.MusRect
import melnefen.model.MusScoreData
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class Editor(val data: MusScoreData, val xml: String?) {
    /** A cursor box in content pixels, with the row it is on and the row after it. */
    data class Cursor(
        val x: Double,
        val y: Double,
        val width: Double,
        val height: Double,
        val margin: Double,
        val padding: Double,
        val left: Double,
        val page: Int,
        val line: Int?,
        val nextLine: Int?,
        val nextPosition: Int?,
    )

    enum class ScrollSpeed { Immediate, Slow, Normal }

    /** A note symbol added over an element (addNoteShapes). */
    data class ElementSpec(
        val id: String,
        val suffix: String?,
        val noteType: Int,
        val x: Double,
        val y: Double,
        val color: Int?,
        val secondId: String?,
    )

    data class InstrumentItem(val name: String)

    fun interface MatchListener {
        fun onMatch(name: String)
    }

    /** View-side state of the drawn score: line tags, element scales and head colours. */
    inner class Display {
        var previewRepeatColor: Int? = null
        var isHeadFrozen = false
        var isHeadVisible = true
        val zoom: Double get() = prop.zoom

        /** The tags of the drawn staff rows, one per row. */
        val lineIds: List<String>?
            get() = pages.flatMap { page -> page.elements.filterIsInstance<StaffRow>().map { "line_${it.index}" } }
                .takeIf { it.isNotEmpty() }

        fun setItemPosition(id: String, x: Double, y: Double) = prop.setItemPosition(id, x, y)

        fun setTags(tags: Int?) {
            prop.tags = tags
        }

        fun setElementScale(id: String, scale: Double) {
            prop.itemGroups[id]?.forEach { if (it is ShapeGroup) it.scale = scale }
        }
    }

    val prop: ScoreProp = ScoreProp(data, 10.0)
    val scoreProp: ScoreProp get() = prop
    val score: ScoreProp get() = prop
    val options: ScoreProp get() = prop
    val display = Display()
    val ink = InkController()
    val pages: MutableList<StaffLayoutBuilder> = mutableListOf()
    var pageRect: MusRect = data.rect.copy()
    val pageSize: MusRect = data.rect.copy()
    val title: String? get() = data.title.title
    val subtitle: String? get() = data.title.subtitle
    var scoreMode: DisplayMode2
        get() = prop.displayMode
        set(value) {
            prop.displayMode = value
            // numbered notation is drawn by the jianpu renderer (prop.isModified)
            prop.isModified = value != DisplayMode2.Stave
            ink.scoreMode = value.ordinal
        }
    val measureCount: Int get() = prop.displayColumns.size
    val tickCount: Int get() = prop.displayColumns.sumOf { it.duration }
    val scoreInfo: ScoreViewBase.ScoreInfo get() = ScoreViewBase.ScoreInfo(title, measureCount, tickCount)
    var isDrawing = false
    /** (page, row) pairs whose drawing changed since the last refresh. */
    val dirtyLines: MutableSet<Pair<Int, Int>> = mutableSetOf()

    // Loop A-B: measure, note and optional fraction of the measure of each end.
    var startA: Int? = null
    var endA: Int? = null
    var doubleA: Double? = null
    var startB: Int? = null
    var endB: Int? = null
    var doubleB: Double? = null
    val loopAStart: Int? get() = startA
    val loopAEnd: Int? get() = endA
    val loopBStart: Int? get() = startB
    val loopBEnd: Int? get() = endB
    val loopMeasureIdxA: Int? get() = startA
    val loopNoteIdxA: Int? get() = endA
    val loopMeasureIdxB: Int? get() = startB
    val loopNoteIdxB: Int? get() = endB
    var bgColor: Int? = null
    var loopColor: Int? = null
    var loopStyle: BarlineStyle = BarlineStyle.MidArrow
    var styleOffset: Double? = null

    // Practice overlays
    var clefs: List<ClefSpec>? = null
    var buttons: MutableList<ScoreButton>? = null
    var measureNotes: MutableList<ScoreMeasureNote>? = null
    var messies: List<ScoreMessy>? = null
    val messyItems: List<ScoreMessy>? get() = messies
    var phrases: List<ScorePhrase>? = null
    var noteResults: List<ScoreNoteResultItem>? = null
    var selectedPhrase: Int = -1

    var elementVoices: MutableMap<String, Int> = LinkedHashMap()
    val specs: MutableList<ElementSpec> = mutableListOf()
    var matchListener: MatchListener = MatchListener { }

    private var displayMode = DisplayMode.OnePage

    /** Lays the score out for a view of width x height pixels. */
    fun layout(mode: DisplayMode, width: Double, height: Double, aspect: Double, leftMargin: Int?, cursorSize: Int?) {
        displayMode = mode
        if (mode == DisplayMode.OneLine) {
            layoutSingleLine(width, height, leftMargin, cursorSize)
        } else {
            layoutPages(width, height)
        }
        restoreElements()
        addAllNoteShapes()
        refreshLoops()
    }

    /** Nothing to prepare beyond the next layout: one-line mode merges the lines there. */
    fun prepareOneline() {
        dirtyLines.clear()
    }

    fun applyScoreMode(mode: DisplayMode2) {
        scoreMode = mode
    }

    fun setScoreScale(d: Double) {
        prop.staffScale = d
    }

    /** Colours every element of the given tracks, or clears them with a null colour. */
    fun setTrackStyle(tracks: List<Int>, c: Int?) {
        for (t in tracks) {
            prop.setItemVoice(trackId(t), c)
        }
    }

    fun clearHarmonyState() {
        prop.setItemVoice("blackKeyId", null)
    }

    fun selectIndex(i: Int) {
        selectedPhrase = i
    }

    /** The x where a column's bar line stands. */
    fun barX(col: MeasureInfo): Double = col.baseline - (col.tieLength ?: 0.0)

    /** Draws a filled bar over measure i, tagged so it can be removed. */
    fun drawBar(i: Int, rect: MusRect, color: Int, tag: String) {
        val group = prop.itemGroups[measGroupId(i)]?.firstOrNull() as? ShapeGroup ?: return
        prop.markDirty(group)
        prop.render(BoxElement(rect).also { it.fillColor = color }, group, setOf(tag))
    }

    /** The staff row that shows measure (column) index this. */
    fun Int.staffRow(): StaffRow? = rows().firstOrNull { this >= it.musLine.m1 && this < it.musLine.m2 }

    private fun rows(): List<StaffRow> = pages.flatMap { it.elements.filterIsInstance<StaffRow>() }

    private fun pageOf(row: StaffRow): StaffLayoutBuilder? = pages.firstOrNull { it.elements.contains(row) }

    /** The x of a column's start inside its row, in score units. */
    private fun columnX(row: StaffRow, mi: Int): Double {
        var x = row.staffBounds.originX
        for (m in row.musLine.m1 until mi) {
            val col = prop.displayColumns[m]
            x += col.baseline - (col.tieLength ?: 0.0)
        }
        return x
    }

    private fun rowLeftPx(row: StaffRow): Double = (pageOf(row)?.leftPx ?: 0) + row.startX.toDouble()

    private fun rowTopPx(row: StaffRow): Double =
        (pageOf(row)?.topPx ?: 0) + row.topPx.toDouble() + (row.group.y + row.topOffset) * prop.zoom

    private fun noteX(col: MeasureInfo, nn: Int?, percent: Double): Double {
        val offsets = col.noteOffset
        if (offsets.isEmpty()) return percent * col.baseline
        val n = (nn ?: 0).coerceIn(0, offsets.size - 1)
        val x0 = offsets[n]
        val x1 = if (n + 1 < offsets.size) offsets[n + 1] else barX(col)
        return x0 + (x1 - x0) * percent
    }

    /** The cursor box at measure mi, note nn and fraction percent of the way to the next note. */
    fun computeCursor(
        mi: Int, nn: Int?, percent: Double, fromMm: Int?, fromNn: Int?, tick: Int?,
        cursorProp: ScoreViewBase.CursorProp
    ): Cursor? {
        if (mi < 0 || mi >= prop.displayColumns.size) return null
        val row = mi.staffRow() ?: return null
        val col = prop.displayColumns[mi]
        val zoom = prop.zoom
        val width = cursorProp.getWidth() * zoom
        val x = rowLeftPx(row) + (columnX(row, mi) + noteX(col, nn, percent)) * zoom - width / 2 + cursorProp.getOffset()
        val y = rowTopPx(row)
        val height = max(row.staffBounds.height, 4 * prop.lineHeight) * zoom
        val margin = prop.lineHeight * zoom
        val all = rows()
        val index = all.indexOf(row)
        val next = all.getOrNull(index + 1)
        return Cursor(
            x, y, width, height, margin, margin * 2, rowLeftPx(row),
            pages.indexOfFirst { it.elements.contains(row) }.coerceAtLeast(0),
            row.index, next?.index, next?.musLine?.m1
        )
    }

    fun locateCursor(
        mi: Int, nn: Int?, percent: Double, fromMm: Int?, fromNn: Int?, tick: Int?,
        cursorProp: ScoreViewBase.CursorProp
    ): Cursor? = computeCursor(mi, nn, percent, fromMm, fromNn, tick, cursorProp)

    /**
     * Where to scroll a vertical score so the cursor's row is in view: null when it is, else the
     * new scroll y and how fast to get there (immediately when the row is far away).
     */
    fun calcScrollTarget(
        cursor: Cursor, curY: Int, scrollY: Int, contentH: Int, scoreH: Int,
        cursorProp: ScoreViewBase.CursorProp, newLine: Boolean = false
    ): Pair<Int, ScrollSpeed>? {
        val top = (cursor.y - cursor.margin).toInt() - cursorProp.topMargin()
        val bottom = (cursor.y + cursor.height + cursor.margin).toInt() + cursorProp.bottomMargin()
        if (top >= curY && bottom <= curY + scoreH) return null
        val target = top.coerceIn(0, max(0, contentH - scoreH))
        if (target == curY) return null
        val speed = if (abs(target - scrollY) > scoreH) ScrollSpeed.Immediate else ScrollSpeed.Slow
        return Pair(target, speed)
    }

    /** The measure (column) at content x on the one-line row, and the x inside it in score units. */
    fun findHit(x: Float): Pair<Int, Double>? {
        val row = rows().firstOrNull { x >= rowLeftPx(it) && x < rowLeftPx(it) + it.widthPx } ?: rows().lastOrNull() ?: return null
        return hitInRow(row, x.toDouble())
    }

    private fun hitInRow(row: StaffRow, px: Double): Pair<Int, Double>? {
        val sx = (px - rowLeftPx(row)) / prop.zoom
        var start = columnX(row, row.musLine.m1)
        for (m in row.musLine.m1 until min(row.musLine.m2, prop.displayColumns.size)) {
            val w = barX(prop.displayColumns[m])
            if (sx < start + w || m == row.musLine.m2 - 1) return Pair(m, sx - start)
            start += w
        }
        return null
    }

    /** The measure, note and fraction of a tap at content (x, y), or null off the rows. */
    fun positionAt(x: Float, y: Float): Triple<Int, Int, Double>? {
        val row = rows().firstOrNull {
            val top = rowTopPx(it) - it.topOffset * prop.zoom
            y >= top - prop.lineHeight * prop.zoom && y <= top + it.heightPx &&
                x >= rowLeftPx(it) && x <= rowLeftPx(it) + it.widthPx
        } ?: return null
        val (mi, dx) = hitInRow(row, x.toDouble()) ?: return null
        val col = prop.displayColumns[mi]
        val offsets = col.noteOffset
        if (offsets.isEmpty()) return Triple(mi, 0, (dx / max(1.0, col.baseline)).coerceIn(0.0, 1.0))
        var n = 0
        for (i in offsets.indices) if (offsets[i] <= dx) n = i
        val x0 = offsets[n]
        val x1 = if (n + 1 < offsets.size) offsets[n + 1] else barX(col)
        val pct = if (x1 > x0) ((dx - x0) / (x1 - x0)).coerceIn(0.0, 1.0) else 0.0
        return Triple(mi, n, pct)
    }

    /** The overlay button (phrase or practice range) under content (x, y). */
    fun findElementAt(x: Float, y: Float): ScoreButton? = buttons?.firstOrNull {
        val r = it.pos
        x >= r.originX && x <= r.originX + r.width && y >= r.originY && y <= r.originY + r.height
    }

    /** (x, top, bottom) in content pixels of loop end A (isA) or B at measure s, note e. */
    fun findLoopBounds(s: Int, e: Int, isA: Boolean): Triple<Double, Double, Double>? {
        val row = s.staffRow() ?: return null
        val col = prop.displayColumns.getOrNull(s) ?: return null
        val dx = if (isA) noteX(col, e, 0.0) else noteX(col, e, 1.0)
        val x = rowLeftPx(row) + (columnX(row, s) + dx) * prop.zoom
        val top = rowTopPx(row) - 2 * prop.lineHeight * prop.zoom
        val bottom = top + (row.staffBounds.height + 4 * prop.lineHeight) * prop.zoom
        return Triple(x, top, bottom)
    }

    companion object {
        /** Typefaces by name: the music font ("Typeface") and the text fonts the score names. */
        @JvmStatic
        val fonts: MutableMap<String, Typeface> = mutableMapOf()
    }
}

/** An element id of the form the views pass (a note id). */
fun String.toElementId(): String = this

fun Editor.applyNoteStyle(elemIds: List<String>, color: Int?) = applyElements(elemIds, color)

fun Editor.applyShowHarmony(show: Boolean) = setHarmony(show)
