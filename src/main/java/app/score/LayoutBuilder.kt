/*
 * Finds the lines, curves and endings that run past the right edge of a laid-out line and must
 * carry on in the lines below. It walks every line and every staff on it one display column at a
 * time, keeping a running x offset from each column's baseline. Each measure's directions, pedal
 * lines, slurs, ties, wavy lines and end brackets are checked against the line's totalHeight,
 * which the code uses as the line's length. Parts that overflow are copied into MeasurePDir items
 * and filed in layoutItems by target line index and part index, where getItems reads them back.
 * The model objects are changed in place, and all of this runs once, from the constructor.
 */
package app.score

import melnefen.model.MeasureEnd
import melnefen.model.MeasurePDir
import melnefen.model.MusLine
import melnefen.model.MusMeasure
import melnefen.model.MusPart
import melnefen.model.NoteElem
import melnefen.model.NotePair
import melnefen.model.PairType
import kotlin.math.abs

// 扫描各行，计算需要续到后面行的线条和圆弧
class LayoutBuilder(var properties: ScoreProp, val lines: List<MusLine>) {

    /**
     * Maps target line index to part index to continuation items. Nothing here clears it, so each
     * call of computeLayout appends to what is already there.
     */
    var layoutItems = mutableMapOf<Int, MutableMap<Int, MutableList<MeasurePDir>>>()
    init {
        // Layout runs during construction, so properties and lines must already hold measured
        // widths, columns and line bounds.
        computeLayout()
    }

    fun computeLayout() {
        val h = properties.lineHeight
        lines.forEachIndexed() { I, ml ->
            ml.lineStaves.forEach {
                val parti = it.parti
                val part = properties.score.parts[parti]
                val continueItems = mutableListOf<MeasurePDir>()
                val keyw = part.measures[properties.displayColumns[ml.m1].mm].keyw
                // Uses the first measure's keyw if set, else (|fifths| + 6) * lineHeight; for
                // example fifths -3 and h 10 give 90.
                val shiftDistance = keyw ?: ((abs(it.fifths)+6) * h)

                var xOffset = 0.0
                // g indexes displayColumns, not measures; mdc.mm gives the measure index within
                // the part, and m2 is exclusive.
                for (g in ml.m1 until ml.m2) {
                    val mdc = properties.displayColumns[g]
                    val bi = mdc.mm
                    val bar = part.measures[bi]
                    bar.pdirs?.let {
                        splitAcrossMeasures(continueItems, it, I, xOffset)
                    }
                    addPedalLines(continueItems, bar, g, ml, xOffset)
                    // In modified mode no shift is passed, so curve overflow is measured against
                    // the full line length.
                    addCurveItems(continueItems, g, part, I, xOffset, if (properties.isModified) 0.0 else shiftDistance)

                    if (bar.ends != null) {
                        layoutLineEnd(bar, ml, part, mdc, it.fifths, xOffset)
                    }
                    // The offset moves forward only after the helpers run, so each of them sees
                    // the x where the current column starts.
                    xOffset += mdc.baseline
                }
                // 按目标行号和声部收集续行项
                if (continueItems.isNotEmpty()) {
                    for (x in continueItems) {
                        // A null offset means the next line, which is the case for items built by
                        // toLayoutItem without subfix and for pedal continuations. The target
                        // index is not bounds-checked here.
                        val incre = x.continueOffset?:1
                        val li = I + incre
                        val target = layoutItems.getOrPut(li) { mutableMapOf()  }
                        val items = target.getOrPut(parti) { mutableListOf() }
                        items.add(x)
                    }
                }
            }
        }
    }

    /**
     * Sets x1 and x2 on pedal directions that draw a line. In staff mode a pedal line that runs
     * past the line end is clipped, and one "line" item for the next line is added.
     */
    fun addPedalLines(
        continueItems: MutableList<MeasurePDir>,
        bar: MusMeasure,
        i: Int,
        ml: MusLine,
        xOffset: Double
    ) {
        if (bar.dirs != null) {
            val nextItem = if (i < (properties.displayColumns.size-1))
                properties.displayColumns[i+1]
            else null
            // The shift is the next display column's tieLength, or 0 when this is the last column
            // or tieLength is null.
            val shiftDistance = nextItem?.tieLength ?: 0.0
            bar.dirs!!.forEach {
                if (it.type == "pedal" && it.line == true) {
                    if (properties.isHideStaffLines) {
                        val s = it.param.x
                        // In hidden-staff mode the positions are moved left by the measure's key
                        // width, and no continuation is made.
                        it.x1 = s - (bar.keyw?: 0.0)
                        if (it.stopx != null ) {
                            it.x2 = it.stopx!! - (bar.keyw?: 0.0)
                            if (shiftDistance > 0 ) {
                                if (it.stopx!! > bar.width) {
                                    // If the stop lies past this measure's width and the next
                                    // column has a shift, the shift replaces the key-width
                                    // correction.
                                    it.x2 = it.stopx!! - shiftDistance
                                }
                            }
                        }
                    } else {
                        it.x1 = it.param.x
                        if (it.stopx != null) {
                            it.x2 = it.stopx
                            var srx = xOffset + it.stopx!!
                            // srx is how far the stop runs past the line end. For example xOffset
                            // 300, stopx 250 and line length 500 give srx 50, and x2 is clipped to
                            // 200.
                            srx -= ml.totalHeight
                            if (srx > 0.0) {
                                it.x2 = ml.totalHeight - xOffset
                                val sry = it.stopy ?: it.param.y
                                val h = properties.lineHeight
                                // The continuation starts at 6h when the overflow is larger than
                                // that, else at srx - h. With h 10 and srx 50 it spans from 40 to
                                // 50, at the stop's y.
                                val prx1 = if (srx > 6.0 * h) {
                                    6.0 * h
                                } else
                                    srx-h
                                continueItems.add(MeasurePDir(type = "line", staff = it.staff, x1 = prx1, y1 = sry, y2 = sry).apply {
                                    // The continuation is capped at one line length, and only one
                                    // following line is ever reached.
                                    x2 = if (srx > ml.totalHeight) ml.totalHeight else srx
                                })
                            }
                        }
                    }
                }

            }

        }
    }

    /**
     * Places a measure-end bracket from its first measure m1 to its last measure m2. It sets the
     * bracket's start and end x, and when the bracket runs past this line it marks it as
     * discontinued and stores a tail on measure m2 as stopEnds.
     */
    fun layoutLineEnd(
        bar: MusMeasure,
        ml: MusLine,
        part: MusPart,
        mdc: MeasureInfo,
        fifths: Int,
        xOffset: Double
    ) {
        val line = bar.ends?:return

        val h = properties.lineHeight
        line.discontinue = false
        if (properties.isModified) {
            // The bracket is indented only when it begins in the line's first measure. In normal
            // mode, fifths 2 and h 10 give 80.
            line.x1 = if (line.m1 == ml.m1) 0.5*h else 0.0
        } else {
            line.x1 = if (line.m1 == ml.m1) h * (6 + abs(fifths)) else 0.0
        }

        // rx starts at this column's baseline and adds the widths of later measures by measure
        // index. In hidden-staff mode each key width is subtracted.
        var rx = mdc.baseline
        var shiftOffset = mdc.tieLength
        if (properties.isHideStaffLines && shiftOffset != null) {
            rx -= shiftOffset
        }

        if (line.m2 > line.m1) {
            for (gg in (line.m1 + 1)..line.m2) {
                val subsequent = part.measures[gg]
                val bs = subsequent.width
                rx += bs
                val bx = subsequent.keyw
                if (properties.isHideStaffLines  &&  bx != null) {
                    rx -= bx
                }
                if (gg >= ml.m2) { // 跨行处理
                    line.discontinue = true  // 跨行！
                    // Once the sum reaches measure m2 of the line, the bracket is clipped to the
                    // line end, relative to where this column starts.
                    rx = ml.totalHeight - xOffset // 终止于行尾

                    // 将跨行线放在末尾
                    val bl = part.measures[line.m2]
                    val loc = MeasureEnd(line.m2, line.m2, line.y).apply { discontinue = true }
                    val w = bl.width
                    // The tail stops 6 units short of measure m2's width.
                    loc.x2 = w - 6.0
                    bl.stopEnds = loc
                    break
                }
                // The sum ends at the bracket's last measure when that measure is still on this
                // line.
                if (gg == line.m2) {
                    break
                }
            }
        }
        // The end is pulled in 5 units. A baseline of 120 plus one following measure of width 100
        // gives x2 = 215.
        line.x2 = rx - 5
    }

    /**
     * 某些线条和圆弧有可能被分割在多个行绘制。
     * 分割后，要重新设置好 x2 和 continueOffset 参数。
     * @param i 本小节所在的行位置。
     */
    fun splitAcrossMeasures(
        continueItems: MutableList<MeasurePDir>,
        pdirs: List<MeasurePDir>,
        i: Int,
        xOffset: Double
    ) {
        val h = properties.lineHeight
        pdirs.forEach {
            // x2 and continueOffset are reset from stopx on every call, so a new pass does not
            // build on earlier splits.
            it.x2 = it.stopx ?: 0.0
            it.continueOffset = null
            // In hidden-staff mode directions are never split.
            if (properties.isHideStaffLines) return@forEach
            // 疑似续行线条图画。
            var rx2 = xOffset + it.x2!!
            // A positive rx2 is the length that runs past this line's end.
            rx2 -= lines[i].totalHeight
            if (rx2 > 0) {  // 是否为续行？
                var offset = 1
                var srx = rx2
                // Adds one flat copy per following line until the overflow is used up. Each copy
                // starts at 8h, at the y of the direction's end. An overflow of 700 over lines of
                // 500 gives pieces of 500 and 200 with offsets 1 and 2.
                while (srx > 0) {
                    // Overflow past the last line is dropped.
                    if (i + offset >= lines.size) {  // 防止越界
                        break
                    }
                    val nextLine = lines[i + offset]
                    val segment = if (srx > nextLine.totalHeight
                    ) nextLine.totalHeight else srx
                    val c = it.copy(x1 = 8 * h, y1 = it.y2).apply {
                        x2 = segment
                    }
                    c.continueOffset = offset
                    continueItems.add(c)
                    srx -= nextLine.totalHeight
                    offset++

                    if (nextLine.topMargin < 20 - it.y2) {
                        // The next line's top margin only grows, up to 20 - y2.
                        nextLine.topMargin = 20 - it.y2
                    }
                }
                // The original is clipped to this line's end. Offset 0 marks it as the first
                // piece; it stays on its own measure and is not added to continueItems.
                it.x2 = lines[i].totalHeight - xOffset
                it.continueOffset = 0
            }

        }

    }

    // side-effects: modify  args
    fun addCurveItems(
        continueItems: MutableList<MeasurePDir>,
        i: Int,
        part: MusPart,
        I: Int,
        xOffset: Double,
        shiftDistance: Double
    ) {
        val h = properties.lineHeight
        val c0 = properties.displayColumns[i]
        val bar = part.measures[c0.mm]
        val nextItem = if (i < (properties.displayColumns.size-1))
            properties.displayColumns[i+1]
        else null

        val ml = lines[I]

        for (w in bar.notes) {
            if (w.elems.isNullOrEmpty()) {
                continue
            }
            val anchorLine = w.elems[0].line
            val anchorY = (4 - anchorLine) * h
            // 默认的连音线位置，取下面的音符上
            val y1 = anchorY / 2
            w.elems.forEachIndexed() { index: Int, ne: NoteElem ->
                ne.pairs?.let {
                    val yl = (4 - ne.line) * h
                    val y2 = yl / 2
                    val targetStaff = ne.staff ?: w.staff
                    ne.pairs?.forEach { pair ->
                        val pt = pair.pairType
                        // Only slurs, ties and wavy lines are split; other pair types are left
                        // untouched.
                        if (pt == PairType.slur || pt == PairType.tied || pt == PairType.wavyLine) {
                            // srx is the pair's end as x on the line: column start plus note x
                            // plus pair.x2.
                            var srx = xOffset + pair.x2 + w.x
                            // Upward slurs take the first element's y; all other pairs take this
                            // element's y.
                            val sy = if (pair.up && pt == PairType.slur) {
                                y1
                            } else y2
                            // An old continuation point is cleared only in modified mode;
                            // otherwise a contx already set is kept.
                            if (pair.contx == null || properties.isModified) {
                                pair.contx = null
                                pair.conty = null
                            }

                            // 简谱时，续行调整到下一行？
                            if (properties.isHideStaffLines) {
                                nextItem?.let {
                                    // When the end passes this column's baseline and the next
                                    // column has a shift, the continuation point moves by that
                                    // shift. In this mode the pair is never split across lines.
                                    if (nextItem.shiftDistance != 0.0 &&
                                        (pair.x2 + w.x) > c0.baseline
                                    ) {
                                        pair.contx = pair.x2 + nextItem.shiftDistance
                                        pair.conty = pair.y2
                                    }
                                }
                                return@forEach
                            }
                            nextItem?.let {
                                // 跨行线条
                                if ((pair.x2 + w.x) > c0.baseline
                                    && nextItem.shiftDistance != 0.0) {
                                    val shiftDistanceEnd = nextItem.shiftDistance
                                    // In staff mode the shift also moves srx, so the overflow
                                    // below includes it.
                                    srx += shiftDistanceEnd
                                    pair.contx = pair.x2 + nextItem.shiftDistance
                                    pair.conty = pair.y2
                                }
                            }

                            // 超出行尾的长度
                            var overflow = srx - ml.totalHeight - shiftDistance
                            // Only the first element, and only when it runs past the line end by
                            // more than h, gets an extra item flagged jianpu. Its y base is
                            // -(elements - 1) * h * 2.3; 3 elements with h 10 give -46.
                            if (index == 0 && srx > ml.totalHeight + h ) {
                                var xs = (w.elems.size-1.0)
                                xs = -xs *h*2.3
                                val mdi = toLayoutItem(pair.copy(x1 = 0.0, x2 = overflow), targetStaff, 0.0, xs)
                                mdi.jianpu = true
                                continueItems.add(mdi)
                            }
                            // A pair without a first control point is split only when its overflow
                            // is more than 2h.
                            if (pair.cx1 == null && pair.cy1 == null) {
                                if (srx > ml.totalHeight + h * 2 ) {
                                    var overlines = 1
                                    // overlines is the line offset of each piece. Each piece is
                                    // the remaining overflow, capped at the line length minus the
                                    // shift.
                                    while (overflow > 0) {
                                        // 分割换行后的图画， 左边的是当前图线，右面的是疑似扩展线
                                        // staff，xs 使用原始值
                                        val c2 = pair.copy(x1 = 0.0,
                                            x2 = if (overflow > ml.totalHeight) {
                                                ml.totalHeight - shiftDistance
                                            } else overflow, y1 = pair.y2)
                                        continueItems.add(toLayoutItem(c2, targetStaff, shiftDistance, sy, overlines))
                                        overlines++
                                        overflow -= ml.totalHeight
                                    }
                                    // The part left on this line ends at the line end, measured
                                    // from the note.
                                    pair.contx = ml.totalHeight  - xOffset -  w.x
                                    pair.conty = pair.y1
                                }
                            } else {
                                // ')'型曲线
                                var overlines = 1
                                var remaining = overflow
                                while (remaining > 0) {
                                    // A piece starts at -10 by default, at x2 - 1.5h when the
                                    // overflow is under 10, and at cx2 plus the overflow when the
                                    // pair is already continued.
                                    var x0 = -10.0
                                    if (overflow < 10) {
                                        x0 = pair.x2 - 1.5 * h
                                    }
                                    if (pair.cx2 != null) { // continued
                                       x0 = pair.cx2!! + overflow
                                    }
                                    val pc = pair.copy(x1 = x0,
                                        x2 = if (remaining > ml.totalHeight) {
                                            ml.totalHeight - shiftDistance
                                        } else
                                            remaining, y1 = pair.cy2 ?: pair.y2,
                                        bx1 = pair.cbx2, bx2 = pair.bx2,
                                        by1 = pair.cby2, by2 = pair.by2

                                    )

                                    if (pair.contbx != null) { // continued
                                        // The continued control point is cleared for each piece,
                                        // and is set again from cbx1 and cby1 after the loop.
                                        pair.contbx = null
                                        pair.contby = null
                                    }
                                    continueItems.add(toLayoutItem(pc,  targetStaff, shiftDistance, sy, overlines))
                                    remaining -= ml.totalHeight
                                    overlines++
                                }

                                // The part left on this line ends at the pair's first control
                                // point.
                                if (overflow > 0) {
                                    pair.contx = pair.cx1
                                    pair.conty = pair.cy1
                                    pair.contbx = pair.cbx1
                                    pair.contby = pair.cby1
                                }
                            }
                            pair.top?.let {
                                // The next line's top margin grows to the pair's top. On the last
                                // line this is skipped.
                                if (I < lines.size-1) {
                                    val nextLine = lines[I + 1]
                                    if (nextLine.topMargin < it) {
                                        nextLine.topMargin = it
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns null when that line or that part has no continuation items.
     */
    fun getItems(position: Int, parti: Int) = layoutItems[position]?.get(parti)

    /**
     * Ties become "slur" items and other pair types use their enum name. dx and ybase are kept as
     * slurx and slury, and a null subfix counts as the next line in computeLayout.
     */
    fun  toLayoutItem(pair: NotePair, staff: Int, dx: Double, ybase : Double, subfix: Int? = null ) = MeasurePDir(
        type = if (pair.pairType == PairType.tied) "slur" else pair.pairType.name, staff=staff,
        x1 = pair.x1, y1 = pair.y1, y2 = pair.y2).apply {
        this.slur = pair
        this.slurx = dx
        this.slury = ybase
        this.x2 = pair.x2
        this.continueOffset = subfix
    }

}
