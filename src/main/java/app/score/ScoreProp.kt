/*
 * Holds the render state for one score at a given line height: per-measure column data built once
 * from the first part when constructed, a tag index of drawn elements, and the computed metronome
 * position. Drawing code registers elements through addItem under tag names; the setItem and
 * remove methods then look elements up by tag, change them and record their layer and weight in
 * dirtyKeys so later passes can find what changed. Columns are computed eagerly in init, so the
 * score passed in must already carry its measure widths, column ticks and repeat lines.
 */
package app.score

import android.graphics.Color
import com.galnero.melnefen.view.ScoreViewBase.DisplayMode2
import com.galnero.melnefen.view.ScoreViewBase.ViewMode
import common.log.Log2
import draw.graphics.Element
import draw.graphics.ShapeGroup
import draw.graphics.TextElement2
import midi.MusMidiData
import melnefen.model.BarlineType
import melnefen.model.DrawSettings
import melnefen.model.MusLineStaff
import melnefen.model.MusScoreData
import kotlin.math.max

/**
 * Render properties used by score view
 */
class ScoreProp(var score: MusScoreData, var lineHeight: Double) {
    // Custom layer tag colour (ARGB)
    var tags: Int? = null

    // Total staff items
    var itemCount: Int = 0

    var renderer: MusMidiData? = null

    var offset: Int = 0

    // Language of display
    var locale: String? = null

    // Is modified
    var modified: Boolean = false

    // Use compact layout
    var compact: Boolean = false

    var excludedStaffs: List<Int>? = null

    var hideStaffLines: Boolean = false

    var selection: LayoutBuilder? = null

    var currentPage: Int = 0

    // Repeat section
    var position: DrawSettings? = null
    var startBeat: Int? = null
    var endBeat: Int? = null
    var repeatCount: Int? = null

    var pageScale: Int? = null

    var showLyrics: Boolean = false

    var displayMode: DisplayMode2 = DisplayMode2.Stave
    var noteStyle: ViewMode = ViewMode.Normal
    var zoom: Double = 1.0
    var staffScale: Double = 1.0
    var gap: Double = 10.0
    var wrapLines: Boolean = true

    var autoFinger: Boolean = true

    var settings: ScoreSettings = ScoreSettings()

    // Staff items grouped by tag
    val itemGroups: MutableMap<String, MutableSet<Element>> = mutableMapOf()

    var measureCount = score.fifths

    var fillColor: Int = Color.BLACK

    // No regular bar line
    private var noRegularItem = false

    var hasLyricItem = false

    var columns: List<MeasureInfo> = emptyList()

    var displayColumns: List<MeasureInfo> = emptyList()

    /**
     * Locale names
     */
    private val localeNames: Map<String, Map<String, String>> = mapOf(
        "en" to mapOf(
            "欢乐颂" to "Ode to Joy",
            "婚礼进行曲" to "Wedding March",
            "聆听示范" to "Listen",
            "玛丽有只小羊羔" to "Mary Had a Little Lamb",
            "准备演奏" to "",
            "《欢乐颂》" to "Ode to Joy",
            "《命运》" to "Destiny",
            "C位置" to "C Position",
            "F位置" to "F Position",
            "G位置" to "G Position",
            "乐句1" to "Phrase 1",
            "乐句2" to "Phrase 2",
            "乐句3" to "Phrase 3",
            "乐句4" to "Phrase 4",
            "乐句5" to "Phrase 5",
            "乐句6" to "Phrase 6",
        ),
        "ja" to mapOf(
            "婚礼进行曲" to "結婚行進曲",
            "聆听示范" to "模範朗読を聴取する",
            "玛丽有只小羊羔" to "メリーさんのひつじ",
            "准备演奏" to "演奏準備",
            "C位置" to "C位置です",
            "F位置" to "F位置です",
            "G位置" to "G位置です",
            "乐句1" to "楽句1",
            "乐句2" to "楽句2",
            "乐句3" to "楽句3",
            "乐句4" to "楽句4",
            "乐句5" to "楽句5",
            "乐句6" to "楽句6",
        )
    )

    /**
     * Offset (x, y) of the metronome mark, written only by updateMetronome and left at the origin
     * until it runs.
     */
    var metronomePosition: Pair<Double, Double> = 0.0 to 0.0

    /**
     * Keys built by markDirty as layer * 10000 + weight, collected for every element changed after
     * being added.
     */
    var dirtyKeys: MutableSet<Int> = mutableSetOf()

    init {
        // Columns come only from the first part; a score with no parts or an empty first part gets
        // no columns.
        columns = score.parts.firstOrNull()?.let { part ->
            val lb = score
            if (part.measures.isEmpty()) {
                emptyList()
            } else {
                // True only when every measure has a right barline of a non-Regular type.
                noRegularItem = part.measures.all {
                    val bar = it.rbar
                    bar != null && bar.barType != BarlineType.Regular
                }
                if (!hasLyricItem) {
                    hasLyricItem = part.measures.any { it.harmonys != null }
                }

                // The loop runs over the measure list; width and
                // tick lists fall back to empty past the end of the width table.
                val count = part.measures.size
                val columns = ArrayList<MeasureInfo>(count)
                var tempo = 0.0
                var base = 0
                var prev = 0
                var prevTempo = 0
                repeat(count) { index ->
                    val width = if (index < lb.measInfo.size) lb.measInfo[index] else emptyList()
                    val ticks = if (index < lb.measInfo.size) lb.colTicks[index] else emptyList()
                    val measure = part.measures[index]
                    val measureTempo = measure.mrest
                    // A measure with mrest fixes a spacing per unit: with width 100, first column
                    // width 20 and mrest 2, tempo is (100 - 20) / 2 = 40.
                    if (measureTempo != null) {
                        tempo = (measure.width - (width.firstOrNull() ?: 0.0)) / measureTempo
                        prevTempo = measureTempo
                        prev = index
                    }
                    measure.fifths?.let { data ->
                        base = data.fifths
                    }
                    // Measures without their own ticks default to 1920.
                    val lineMeasure = MeasureInfo(index, measure.ticks ?: 1920, width, ticks)

                    // Zero-width measures after an mrest measure take its spacing; with prev 3 and
                    // prevTempo 2, index 6 gets shiftAmount (6 - 3 - 2) * 40 = 40, while index 5
                    // gets 0.
                    if (measure.width == 0.0 || measureTempo != null) {
                        if (index > prev) {
                            lineMeasure.shiftAmount = (index - prev - prevTempo) * tempo
                        }
                        lineMeasure.tempo = tempo
                    }
                    lineMeasure.baseline = measure.width
                    lineMeasure.tieLength = measure.keyw
                    lineMeasure.barIndex = base

                    columns.add(lineMeasure)
                }
                // Find repeat lines
                lb.lines.forEach {
                    // Each repeat line flags the column of its m1 measure.
                    columns[it.m1].repeated = true
                }
                columns
            }
        } ?: emptyList()
        // Both lists begin as the same list instance.
        displayColumns = columns
    }

    fun setItemPosition(id: String, x: Double, y: Double) {
        // Only the first element under the tag is moved, and only when it is a ShapeGroup.
        val item = itemGroups.get(id)?.firstOrNull() as? ShapeGroup ?: return
        item.offsetX = x
        item.offsetY = y
        markDirty(item)
    }

    fun setItemVisible(id: String, visible: Boolean) {
        itemGroups.get(id)?.forEach {
            it.visible = visible
            markDirty(it)
        }
    }

    fun setItemVoice(id: String, voice: Int?) {
        itemGroups.get(id)?.forEach {
            // A null voice restores the element's original color.
            it.color = voice ?: it.originalColor
            markDirty(it)
        }
    }

    fun markDirty(item: Element) {
        // Elements whose layer or weight is negative are never recorded; keys stay distinct only
        // while weight is below 10000, e.g. layer 2 weight 35 gives 20035.
        if (item.layer < 0 || item.weight < 0) return
        dirtyKeys.add(item.layer * 10000 + item.weight)
    }

    fun addItem(item: Element, toGroup: ShapeGroup, tagNames: Collection<String>? = null, index: Int? = null) {
        // The element takes the group's layer and weight so markDirty can key it later; itemCount
        // grows even when no tags are given.
        toGroup.addItem(item, index)
        item.layer = toGroup.layer
        item.weight = toGroup.weight
        ++itemCount

        var tn: List<String>? = tagNames?.toList()
        tn ?: return

        tn.forEach { tag ->
            if (!itemGroups.containsKey(tag)) {
                // LinkedHashSet keeps elements in insertion order, so first-element lookups return
                // the earliest added; one element may sit under several tags.
                itemGroups[tag] = LinkedHashSet()
            }
            itemGroups[tag]?.add(item)
        }
    }

    fun updateMetronome(jpScore: MusScoreData, fitFirstMeasure: Boolean) {
        // Default placement of the metronome mark
        var jpFifthsPos = Pair(-2 * lineHeight, -5 * lineHeight)
        // Reserved width per time entry: 3 line heights per listed time, otherwise 2.8 for beats
        // above 9 or 2.0.
        val jpTotalWidth = jpScore.jpTimes.sumOf {
            it.times?.size?.let {
                (3 * it * lineHeight)
            } ?: ((if (it.beats > 9) 2.8 else 2.0) * lineHeight)
        }

        for (part in jpScore.parts) {
            val bar = part.measures.firstOrNull() ?: continue
            val dirs = bar.dirs ?: continue
            // Set first measure directions as default
            val metronomeDirs = dirs.filter { it.isMetronome && it.tick == 0 }
            // The title's directions are replaced for every part reached here, even when the
            // filtered list is empty.
            jpScore.title.setDirs(metronomeDirs)
            if (metronomeDirs.isEmpty()) {
                continue
            }
            // Direction y values are scaled by lineHeight / 10 into drawing units; the smallest x
            // and y among the tick-0 metronome directions set the mark's place.
            jpFifthsPos = Pair(
                2 * lineHeight,
                metronomeDirs.minByOrNull { it.param.y }!!.param.y * lineHeight / 10
            )
            val minX = metronomeDirs.minByOrNull { it.param.x }!!.param.x
            // Move position if it fits the first measure
            if (!fitFirstMeasure && !(minX > 6 * lineHeight)) {
                jpFifthsPos = Pair(
                    2 * lineHeight,
                    metronomeDirs.minByOrNull { it.param.y }!!.param.y * lineHeight / 10 - 3.5 * lineHeight
                )
                break
            } else {
                // Otherwise x is moved left by 6 line heights plus the time width and capped at 2
                // line heights; with lineHeight 10, minX 150 and width 20 it gives 70, capped to
                // 20.
                jpFifthsPos = Pair(
                    minX - 6 * lineHeight - jpTotalWidth,
                    metronomeDirs.minByOrNull { it.param.y }!!.param.y * lineHeight / 10
                )
                if (jpFifthsPos.first > 2 * lineHeight) {
                    jpFifthsPos = Pair(
                        2 * lineHeight,
                        metronomeDirs.minByOrNull { it.param.y }!!.param.y * lineHeight / 10
                    )
                }
            }
            Log2.getInstance().i("melnefen", "set metronome jpFifthsPos ${jpFifthsPos.first} ${jpFifthsPos.second}")
            // Only the first part with tick-0 metronome directions is used.
            break
        }
        this.metronomePosition = jpFifthsPos
    }

    fun clear() {
        // dirtyKeys is left as is.
        itemGroups.clear()
        itemCount = 0
    }

    /**
     * Each element is detached and recorded dirty before the tag is dropped.
     */
    fun removeItem(id: String) {
        itemGroups[id]?.forEach { item ->
            item.detach()
            markDirty(item)
        }
        itemGroups.remove(id)
    }

    fun removeMatching(prefix: String?, suffix: String? = null) {
        // findMatching returns a new filtered map, so removing tags from itemGroups inside this
        // loop does not disturb the iteration.
        findMatching(prefix, suffix).forEach {
            it.value.forEach { item ->
                item.detach()
                markDirty(item)
            }
            itemGroups.remove(it.key)
        }
    }

    fun findMatching(prefix: String?, suffix: String?): Map<String, Set<Element>> {
        return itemGroups.filter { entry ->
            if (prefix != null && suffix != null) {
                entry.key.startsWith(prefix) && entry.key.endsWith(suffix)
            } else if (prefix != null) {
                entry.key.startsWith(prefix)
            } else if (suffix != null) {
                entry.key.endsWith(suffix)
            } else {
                // With neither prefix nor suffix nothing matches, so removeMatching(null) removes
                // nothing.
                false
            }
        }
    }

    fun localize(text: String): String {
        // A null or unknown locale returns the text unchanged, as does a text with no entry.
        val lang = locale?.let { localeNames[it] } ?: return text
        return lang.get(text) ?: text
    }

    fun shouldDrawLines(lineStaff: MusLineStaff, staffIndex: Int): Boolean {
        // A staff absent from a non-null excludedStaffs list always draws lines, ahead of
        // hideStaffLines; listed staffs, or all staffs when the list is null, fall through to the
        // later checks.
        excludedStaffs?.let {
            if (!it.contains(staffIndex)) {
                return true
            }
        }
        if (hideStaffLines) {
            return false
        }
        return lineStaff.hasAllStaves()
    }

    fun setItemWidth(id: String, width: Double) {
        // Only the first element under the tag is resized, and only when it is a TextElement2.
        val item = itemGroups[id]?.firstOrNull() as? TextElement2 ?: return
        item.setWidth(width)
        markDirty(item)
    }

    /**
     * Equality uses only score and lineHeight; every other setting is ignored.
     */
    // The same settings under the names the renderers read them by.
    var unit: Double
        get() = lineHeight
        set(value) {
            lineHeight = value
        }
    val staffSpace: Double get() = lineHeight
    val lineSpace: Double get() = lineHeight
    val maxUnit: Double get() = lineHeight
    val unitWidth: Double get() = lineHeight
    val baseSize: Double
        @JvmName("baseSizeValue") get() = lineHeight
    fun baseSize(): Double = lineHeight
    var sizeFactor: Double = 1.0
    var measureInfos: List<MeasureInfo>
        get() = displayColumns
        set(value) {
            displayColumns = value
        }
    var layoutBuilder: LayoutBuilder?
        get() = selection
        set(value) {
            selection = value
        }
    val layout: MusScoreData get() = score
    var scoreData: MusScoreData
        get() = score
        set(value) {
            score = value
        }
    var viewMode: ViewMode
        get() = noteStyle
        set(value) {
            noteStyle = value
        }
    @set:JvmName("assignHideStaffLines")
    var isHideStaffLines: Boolean
        get() = hideStaffLines
        set(value) {
            hideStaffLines = value
        }
    @set:JvmName("assignModified")
    var isModified: Boolean
        get() = modified
        set(value) {
            modified = value
        }
    fun isCompact(): Boolean = compact
    @set:JvmName("assignShowLyrics")
    var isShowLyrics: Boolean
        get() = showLyrics
        set(value) {
            showLyrics = value
        }
    @set:JvmName("assignAutoFinger")
    var isAutoFinger: Boolean
        get() = autoFinger
        set(value) {
            autoFinger = value
        }
    var isJianpuSingMode: Boolean = false
    val isJianpu: Boolean get() = displayMode != DisplayMode2.Stave
    val isNumbered: Boolean get() = isJianpu
    val isTab: Boolean get() = score.lines.any { line -> line.lineStaves.any { it.hasTab() } }
    var isShowNum: Boolean = true
    var hasTopLabel: Boolean = false
    var labelHeight: Double = 0.0
    var octaveVisible: Boolean = true
    var showRepeat: Boolean = false
    var id: Int? = null
    var staffBgColor: Int? = null
    var staffSpacing: Double = 0.0
    var maxStaves: Int = 0
    var headHidden: Boolean = false
    var isFretboard: Boolean = false
    var underline: Boolean = false
    val fingerSetting = FingerSetting()

    /** Which fingering style is shown. */
    class FingerSetting(var chineseFinger: Boolean? = false)
    val options: ScoreProp get() = this
    val enabled: Boolean get() = settings.showMetronome
    fun isHidden(): Boolean = headHidden
    fun isStaffHidden(lineStaff: MusLineStaff, staffIndex: Int): Boolean = shouldDrawLines(lineStaff, staffIndex)
    fun isLayoutReady(): Boolean = selection != null
    /** The jianpu number spacing (before, after) in score units. */
    val jianpuSpacing: Pair<Double, Double> get() = Pair(lineHeight, lineHeight)
    /** Key signature options: (shown, repeated on every line). */
    val keySigOptions: Pair<Boolean, Boolean> get() = Pair(true, false)
    fun clearByPrefix(prefix: String?) = removeMatching(prefix)
    fun render(item: Element, toGroup: ShapeGroup, tagNames: Collection<String>? = null, index: Int? = null) =
        addItem(item, toGroup, tagNames?.toList(), index)
    fun drawWith(item: Element, toGroup: ShapeGroup, tagNames: Collection<String>? = null, index: Int? = null) =
        addItem(item, toGroup, tagNames?.toList(), index)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScoreProp) return false

        if (score != other.score) return false
        // compareTo makes NaN equal to NaN and keeps 0.0 and -0.0 apart, matching Double.hashCode
        // below.
        if (lineHeight.compareTo(other.lineHeight) != 0) return false

        return true
    }

    override fun hashCode(): Int {
        var result = score.hashCode()
        result = 31 * result + lineHeight.hashCode()
        return result
    }

    override fun toString(): String {
        return "ScoreProp(score=$score, lineH=$lineHeight)"
    }
}

/** addItem under the name the staff drawing calls. */
fun ScoreProp.addElement(item: Element, toGroup: ShapeGroup, tagNames: Collection<String>? = null, index: Int? = null) =
    addItem(item, toGroup, tagNames?.toList(), index)
