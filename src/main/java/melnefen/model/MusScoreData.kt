/*
 * A score model decoded from JSON that normalises itself on construction: the init block runs a
 * fixed sequence that scales positions, flags lyric sentence ends, numbers notes, assigns tracks,
 * computes per-measure beats and margins, collects time signatures, lays out lines and shares
 * endings across parts. Per-column data such as beats, margins, endings and ticks is read from the
 * first part and written to the same measure index of every part, so all parts are expected to
 * have at least as many measures as the first. copyStripped builds a new score through copy(), so
 * the same init sequence runs again on the copied parts.
 */
package melnefen.model

import common.log.Log2
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

@Serializable
data class MusScoreData(
    val ver: Int = 0,
    val version: String? = null,
    var fifths: Int = 0,
    val groups: List<MusGroup>? = null,
    var measInfo: List<List<Double>> = emptyList(),
    var lines: List<MusLine> = emptyList(),        // lines of staffs, each line contains several staffs
    val page: MusRect = MusRect(),
    val title: MusTitle = MusTitle(),
    val parts: List<MusPart> = emptyList(),         // parts, each with its measures

    val defaults: MusScoreDefaults? = null,
    var unitSize: Double? = null,

    val pages: List<MusScorePage>? = null,

    val autofinger: Boolean? = null
) {

    // Page width as loaded
    var origPageWidth: Double = page.width
    /**
     * Not read or written by any code in this class.
     */
    var octave: Int = 0
    val tracks: MutableMap<Int, String> = mutableMapOf<Int, String>() // track index -> staff name
    /**
     * Set by computeTracks; true only when the first line has a single staff and every non-rest
     * note of that staff's part has hand 2.
     */
    var onlyLeftHand: Boolean = false

    /**
     * Computed before the init block runs, so it reflects the ticks as loaded; one list of
     * distinct ticks per measure index of the first part, gathered across all parts by
     * collectTicks.
     */
    val origColTicks: List<List<Int>> = parts.firstOrNull()?.measures?.let { ms ->
        ms.indices.map { i -> collectTicks(i) }
    } ?: emptyList()

    /**
     * Starts as the loaded ticks but is a var, so other code can replace it while origColTicks
     * keeps the original.
     */
    var colTicks: List<List<Int>> = origColTicks

    /**
     * Filled by collectJpTimes with each distinct (beatu, beats) pair, in the order first met.
     */
    val jpTimes: MutableList<MusTime> = mutableListOf()

    /**
     * Order matters: scaleByTenth runs before propagateDefaults, because propagation makes every
     * part share the first part's ends object, and scaling after that would divide the same object
     * once per part.
     */
    init {
        scaleByTenth()
        computeMeasureFlags()
        assignNoteIds()
        computeTracks()
        layoutMeasures()
        collectJpTimes()
        lines.forEach { it.layout(parts, 10.0, true) }
        propagateDefaults()
    }

    companion object {
        /**
         * Direction texts that copyStripped drops when called with repeatly.
         */
        val voiceNumbers = listOf("1", "2", "3", "4", "5")

        /**
         * Unknown JSON keys are ignored; decoding builds the object through its constructor, so
         * the init sequence runs on the decoded data.
         */
        fun decodeFromJson(jsonStr: String): MusScoreData {
            val json = Json {
                ignoreUnknownKeys = true
            }
            return json.decodeFromString(jsonStr)
        }
    }

    /**
     * True as soon as any note in any part has a non-null v or more than one elem; false for a
     * score with no notes.
     */
    fun hasSpecialNotes(): Boolean {
        parts.forEach {
            it.measures.forEach {
                it.notes.forEach {
                    if (it.v != null) {
                        return true
                    } else if ((it.elems?.size ?: 0) > 1) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * curBeatu takes the last seen beatu and normalBeats the last seen beats, carried forward from
     * the first part's time changes with 4 as the start. curBeats is replaced by duration /
     * divisions when a duration is given, e.g. 1440 / 480 gives 3.
     */
    fun layoutMeasures() {
        if (parts.isEmpty())
            return

        var curbeat: Int = 4
        var normalBeat = 4
        var curfifth: Int = 0
        parts.first().measures.forEachIndexed { mi, meas ->
            curbeat = meas.time?.beatu ?: curbeat
            normalBeat = meas.time?.beats ?: normalBeat
            curfifth = meas?.fifths?.fifths ?: curfifth
            // Margins start inverted (left at the width, right at 0) so the min and max of note x
            // across all parts shrink them inward.
            var lmargin = meas.width
            var rmargin : Double = 0.0
            parts.forEach { part->
                if (mi < part.measures.size) {
                    part.measures[mi].curBeatu = curbeat
                    part.measures[mi].curBeats = normalBeat
                    part.measures[mi].normalBeats = normalBeat
                    part.measures[mi].duration?.let {
                        part.measures[mi].curBeats = it / part.measures[mi].divisions
                    }
                    part.measures[mi].curFifths = curfifth
                    part.measures[mi].notes.forEach { note ->
                        if (note.x < lmargin)
                            lmargin = note.x
                        if (note.x > rmargin)
                            rmargin = note.x
                    }
                } else {
                    Log2.getInstance().e("melneFen", "Measures size overflow $mi / ${part.measures.size}")
                }
            }

            // Pad 13 left and 25 right, then snap to the measure edge when within 21 of it.
            // Example: width 200 with notes at x 30..150 gives left 17, snapped to 0, and right
            // 175, which stays because it is not above 179.
            lmargin = (lmargin - 13)
            rmargin = rmargin + 25

            if (lmargin < 21)
                lmargin = 0.0
            if (rmargin > meas.width - 21)
                rmargin = meas.width

            parts.forEach { part->
                part.measures[mi].noteLeft = lmargin
                part.measures[mi].noteRight = rmargin
            }
        }
    }

    /**
     * Ids encode part, measure and note index, so they are unique per position and change when
     * notes are inserted; a copy gets fresh ids from its own init.
     */
    fun assignNoteIds() {
        parts.forEachIndexed { i, part ->
            part.measures.forEachIndexed { mi, _ ->
                part.measures[mi].notes.forEachIndexed { ni, _ ->
                    part.measures[mi].notes[ni].id = "id_${i}_${mi}_${ni}"
                }
            }
        }
    }

    fun computeTracks() {
        lines.firstOrNull()?.also { line ->
            if (line.lineStaves.size == 1) {
                onlyLeftHand = true
                // Scans that part until the first non-rest note whose hand is not 2; the inner
                // break only leaves the note loop, so the outer check is needed to stop the
                // measure loop.
                for (meas in parts[line.lineStaves.first().parti].measures) {
                    for (note in meas.notes) {
                        // rests are skipped; hand 2 is the left hand
                        if (note.rest != null)
                            continue
                        if (note.hand != 2) {
                            onlyLeftHand = false
                            break
                        }
                    }
                    if (!onlyLeftHand)
                        break
                }
            }
        }

        // Track ids restart at 0 on each line and each staff takes staff.staves ids. Example:
        // staves of 2 and 1 get trackIds 0 and 2. A name is stored only for an id not yet in the
        // map, so the first line to reach an id names it.
        lines.forEach { line ->
            var tid: Int = 0
            line.lineStaves.forEach { staff ->
                staff.trackId = tid
                if (!tracks.containsKey(tid)) {
                    (0 until staff.staves).forEach {
                        tracks[tid + it] = staff.name ?: ""
                    }
                }
                tid += staff.staves
                // Measures m1 until m2 of that staff's part are hidden on this line, end index
                // excluded.
                if (staff.hasAllStaves()) {
                    val part = parts[staff.parti]
                    (line.m1 until line.m2).forEach {
                        part.measures[it].hide = true
                    }
                }
            }
        }
    }

    /**
     * Measure 0 is skipped and keeps its default flag. Measure mi ends a sentence when the
     * previous measure has a lyric containing a fullwidth comma or ideographic full stop, or when
     * lyric presence differs between the two measures.
     */
    fun computeMeasureFlags() {
        parts.firstOrNull()?.also { part ->
            part.measures.indices.forEach { mi ->
                if (mi == 0)
                    return@forEach
                // set once a lyric of the previous measure has been looked at
                var prevLyric = false
                // any() stops at the first matching lyric, but prevLyric is already true once any
                // lyric is examined; a non-null empty lyrics list leaves it false while startLyric
                // would still count it.
                val endSym = part.measures[mi - 1].notes.any {
                    it.lyrics?.any { lr ->
                        prevLyric = true
                        lr.text.contains("\uFF0C") || lr.text.contains("\u3002")
                    } ?: false
                }

                val startLyric = part.measures[mi].notes.any {
                    it.lyrics != null
                }

                var lastLyricCut = endSym
                if (prevLyric != startLyric)
                    lastLyricCut = true
                part.measures[mi].lyricSentenceEnd = lastLyricCut
            }
        }
    }

    /**
     * unitSize doubles as a done flag: once set to 1.0 it is passed on by copy(), so a rebuilt
     * score is not divided by 10 again.
     */
    fun scaleByTenth() {
        if (unitSize != null)
            return

        unitSize = 1.0

        parts.forEach { part ->
            part.measures.forEach { me ->
                me.harmonys?.forEach {
                    it.posY = it.posY / 10.0
                }
                me.notes.forEach { ne ->
                    ne.lyrics?.forEach { lr ->
                        lr.param.y = lr.param.y  / 10.0
                    }
                }
                me.ends?.also {
                    it.y = it.y / 10.0
                }
            }
        }
    }

    /**
     * Endings and stop-endings of the first part are assigned by reference to the same measure
     * index in every part.
     */
    fun propagateDefaults() {
        var mi: Int = 0
        parts.firstOrNull()?.also { part->
            part.measures.forEach { me->
                if (me.ends != null) {
                    parts.forEach {
                        it.measures[mi].ends = me.ends
                    }
                }
                if (me.stopEnds != null) {
                    parts.forEach {
                        it.measures[mi].stopEnds = me.stopEnds
                    }
                }
                mi++
            }
        }
    }

    /**
     * Tick 0 is always kept. A note with a positive tick is skipped if it is a rest, or if all its
     * elems end a tie, which also holds for an empty elems list. The set keeps first-seen order,
     * so the list is not sorted.
     */
    fun collectTicks(index: Int): List<Int> {
        val ticks: MutableSet<Int> = mutableSetOf()
        parts.forEach {p ->
            p.measures[index].notes.forEach { n ->
                if (n.tick > 0 && n.rest != null) { // 休止符不作为节拍点
                } else if (n.tick > 0 && n.elems?.all { it.tied == "end" } ?: false) { // 只结束连音线的音符不作为节拍点
                } else {
                    ticks.add(n.tick)
                }
            }
        }
        return ticks.toList()
    }

    /**
     * Reads only the first part's measures; a repeated pair of beatu and beats is not added twice.
     */
    fun collectJpTimes() {
        parts.firstOrNull()?.also { part ->
            part.measures.forEach { me ->
                me.time?.also { time ->
                    if (!jpTimes.any { it.beatu == time.beatu && it.beats == time.beats })
                        jpTimes.add(time)
                }
            }
        }
    }

    // 深拷贝；repeatly 时移除 1-5 文字标记与 keyw，并把长休止符展开成4分休止符
    /** copyStripped(false). */
    fun copyStripped(): MusScoreData = copyStripped(false)

    /** Set when a staff line is added above the first part. */
    var hasExtraLine: Boolean = false

    /** The page rectangle, also read as rect. */
    val rect: MusRect get() = page

    fun copyStripped(repeatly: Boolean): MusScoreData {
        // Each line gets its own lineStaves list, with distances and time copied per staff.
        val newLines = mutableListOf<MusLine>()
        lines.forEach { line ->
            val newLineStaves = mutableListOf<MusLineStaff>()
            line.lineStaves.forEach { lineStaff ->
                newLineStaves.add(lineStaff.copy(distances = lineStaff.distances.toMutableList(),
                    time = lineStaff.time?.copy()))
            }
            newLines.add(line.copy(lineStaves = newLineStaves))
        }

        // slurs are only dropped when the score has special notes
        val stripSlurs = repeatly && hasSpecialNotes()

        val newParts = mutableListOf<MusPart>()
        parts.forEach { part ->
            val newMeasures = mutableListOf<MusMeasure>()
            newParts.add(part.copy(measures = newMeasures, transpose = part.transpose?.copy()))

            // Here curbeat tracks beats and lastbeat tracks beatu, the reverse of the names in
            // layoutMeasures.
            var curbeat: Int = 4
            var lastbeat: Int = 4
            part.measures.forEachIndexed { mi, me ->
                curbeat = me.time?.beats ?: curbeat
                lastbeat = me.time?.beatu ?: lastbeat
                val newNotes = mutableListOf<MeasureNote>()
                val newDirs = if (me.dirs != null) {
                    val ls = mutableListOf<MeasureDir>()
                    me.dirs!!.forEach { dir ->
                        val dir2 = if (repeatly && voiceNumbers.any { dir.text == it })
                            null
                        else
                            dir.copy(param = dir.param.copy())

                        dir2?.also { ls.add(it)}
                    }
                    ls
                } else {
                    null
                }
                val newFifths = me.fifths?.copy()
                val newEnds = me.ends?.copy()
                val newTime = me.time?.copy()
                val newPdirs = me.pdirs?.map { it.copy() }
                val newHarmonys = me.harmonys?.map { it.copy(root = it.root.copy(),
                    bass = it.bass?.copy())  }

                // With repeatly, keyw and showNum are cleared. copy() carries only
                // primary-constructor properties, so hasShiftBeam is set again explicitly to keep
                // it in the copy.
                val nm = if (repeatly) {
                    me.copy(notes = newNotes,
                    keyw = null,
                    ends = newEnds, time = newTime, fifths = newFifths,
                    harmonys = newHarmonys, pdirs = newPdirs, dirs = newDirs).also {
                        it.hasShiftBeam = me.hasShiftBeam
                        it.showNum = null
                    }
                } else {
                    me.copy(notes = newNotes,
                        ends = newEnds, time = newTime, fifths = newFifths,
                        harmonys = newHarmonys, pdirs = newPdirs, dirs = newDirs).also {
                        it.hasShiftBeam = me.hasShiftBeam
                    }
                }
                newMeasures.add(nm)

                // Counts extra notes inserted so far in this measure by rest expansion, so pair
                // targets in the same measure keep pointing at the same note.
                var counter : Int = 0
                me.notes.forEach { mn ->
                    val newPairs = mn.elems?.map { elem ->
                        val pairs = elem.pairs?.let {
                            val ls = mutableListOf<NotePair>()
                            it.forEach { ep ->
                                val np = if (stripSlurs && ep.pairType == PairType.slur)
                                    null
                                else {
                                    // Example: one half rest expanded earlier in this measure
                                    // makes counter 1, so a pair targeting n2 = 3 with m2 equal to
                                    // this measure becomes 4.
                                    ep.copy(n2 = if (ep.n2 != null && ep.m2 == mi) {
                                        ep.n2 + counter
                                    } else {
                                        ep.n2
                                    })
                                }

                                np?.also { ls.add(it)}
                            }
                            ls
                        }
                        elem.copy(pairs = pairs, acc = elem.acc?.copy())
                    }
                    val newLyrics = mn.lyrics?.map { it.copy(param = it.param.copy()) }

                    // 断音与倚音类记号排在前面，其余按 y 排序
                    val newArts = mn.arts?.map { it.copy() }?.sortedWith(Comparator { lhs, rhs ->
                        if (lhs.artType == ArtType.H)
                             0
                        else if (lhs.artType == ArtType.staccatissimo || lhs.artType == ArtType.staccato ||
                            lhs.artType == ArtType.qianwanyin|| lhs.artType == ArtType.houwanyin)
                            if (rhs.artType == ArtType.staccatissimo || rhs.artType == ArtType.staccato ||
                                rhs.artType == ArtType.qianwanyin || rhs.artType == ArtType.houwanyin) 0 else -1
                        else if (rhs.artType == ArtType.staccatissimo || rhs.artType == ArtType.staccato ||
                            rhs.artType == ArtType.qianwanyin || rhs.artType == ArtType.houwanyin)
                            1
                        else lhs.y.minus(rhs.y).toInt()
                    })

                    // Only runs with repeatly, in a non-multi-rest measure of positive width whose
                    // beatu is 4, for rest notes with type at most 2.
                    if (repeatly && me.mrest == null && me.width > 0.0 && mn.rest != null && mn.type <= 2 && lastbeat == 4) {
                        // 展开长休止符: 2分休止符展开成2个4分休止符， 整休止符展开成每小节拍数个4分休止符
                        val expandCount = if (mn.type == 2) 2 else curbeat
                        var xx = mn.x
                        (0 until expandCount).forEach { idx ->
                            val nn = mn.copy(
                                x = xx, tick = mn.tick + idx * 480, type = 4,
                                ticks = 480, rest = mn.rest?.copy(line = 1),
                                elems = newPairs, lyrics = newLyrics,
                                arts = if (idx == 0) newArts?.toMutableList() else null
                            ).also {
                                xx += 1.0
                                if (mn.staffJp != null)
                                    it.staff = mn.staffJp
                            }
                            newNotes.add(nn)
                        }
                        counter += expandCount - 1
                    } else {
                        val newBeams = mn.beams?.map { it.copy() }
                        val newStem = mn.stem?.copy()
                        val nn = mn.copy(
                            beams = newBeams, elems = newPairs,
                            stem = newStem, lyrics = newLyrics,
                            arts = newArts?.toMutableList()
                        ).also {
                            if (repeatly && mn.staffJp != null)
                                it.staff = mn.staffJp
                        }
                        newNotes.add(nn)
                    }
                }
            }
        }

        // copy() runs init on the new parts: ids, flags, tracks, layout and jpTimes are rebuilt,
        // and scaling is skipped because unitSize is already set.
        return copy(lines = newLines, page = page.copy(), parts = newParts)
    }

    /**
     * Lists only constructor properties; body state such as tracks, colTicks and jpTimes is left
     * out.
     */
    override fun toString(): String {
        return "MusScoreData(ver=$ver, version=$version, fifths=$fifths, groups=$groups, measInfo=$measInfo, lines=$lines, page=$page, title=$title, parts=$parts, defaults=$defaults, unitSize=$unitSize, pages=$pages, autofinger=$autofinger)"
    }
}
