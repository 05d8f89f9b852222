/*
 * Arranges the score's lines on StaffLayoutBuilder pages in one of two ways: as a vertical stack
 * of lines on one tall page (layoutPages), or as one long horizontal line (layoutSingleLine). Both
 * entry points first call resetLayout. They then create a page with newPage and add it to pages
 * before adding staff lines, because each line is given pages.size - 1 as its page index.
 * layoutSingleLine merges every line's staves into one line, picks a zoom from the page height,
 * and hands the line to splitLine. splitLine cuts it into chunks of measures that must stay
 * together. measureLine gives the staff block height for both paths.
 */
package app.score

import app.score.Editor as NoteEditor
import common.log.Log2
import draw.graphics.StaffLayoutBuilder
import melnefen.model.MusLine
import melnefen.model.MusLineStaff
import melnefen.model.MusRect
import kotlin.math.max

/**
 * Both layout functions append to pages, so this must run first or pages from an earlier layout
 * would remain; pageRect is read from the score after scoreProp is cleared.
 */
internal fun NoteEditor.resetLayout() {
    pages.clear()
    scoreProp.clear()
    pageRect = scoreProp.score.rect.copy()
}

internal fun NoteEditor.newPage(pageWidth: Double, pageHeight: Double): StaffLayoutBuilder {
    val newPage = StaffLayoutBuilder(scoreProp, scoreProp.score, pageWidth, pageHeight)
    // newPage does not add the page to pages, so pages.size counts the pages already placed and
    // pages sit side by side; with width 800, the third page (size 2) starts at 1600.
    newPage.layoutBounds.originX = pages.size * pageWidth
    // The label alternates by how many pages exist: an even count gets the first value.
    newPage.label = when {
        pages.size % 2 == 0 -> "#faf0ea"
        else -> "#f0fdf0"
    }
    return newPage
}

/**
 * Emits chunks [m1, m4) of measures. m3 is the last measure that must share a chunk with m1, and
 * it only grows. Every part must have at least measureCount measures, or the indexing throws.
 */
internal fun NoteEditor.splitLine(measureCount: Int, newLine: MusLine, lineY: Double, curPage: StaffLayoutBuilder) {
    var x = newLine.x
    var m1 = 0
    while (m1 < measureCount) {
        var m2 = m1
        var m3 = m2
        // m3 starts at m1, so at least one measure is scanned. Because m2 runs up to m3 while m3
        // grows, a span found in a later measure can stretch the chunk again.
        while (m2 < measureCount && m2 <= m3) {
            for (part in scoreProp.score.parts) {
                val measure = part.measures[m2]
                if (measure.ends != null && m3 < measure.ends!!.m2) {
                    m3 = measure.ends!!.m2
                }
                // When the chunk would end at m2, a text direction in the next measure pulls that
                // measure in if its offset is negative, or if it is middle-aligned with an offset
                // shorter than its text width.
                if (m3 < m2 + 1) {
                    if (m2 < part.measures.size - 1) {
                        val nextMeasure = part.measures[m2 + 1]
                        if (nextMeasure.dirs != null) {
                            for (dir in nextMeasure.dirs!!) {
                                if (dir.text != null) {
                                    if (dir.param.offset < 0) {
                                        if (m3 < m2 + 1) m3 = m2 + 1
                                    } else if ((dir.param.align == "middle")
                                        && (dir.param.offset < dir.text!!.length * scoreProp.lineHeight)
                                    ) {
                                        if (m3 < m2 + 1) m3 = m2 + 1
                                    }
                                }
                            }
                        }
                    }
                }
                if (measure.dirs != null) {
                    for (dir in measure.dirs!!) {
                        if (dir.text != null) {
                            // Middle-aligned text counts half its width: offset 2, 6 characters
                            // and lineHeight 10 give 32 (middle) or 62 (other alignments); a width
                            // past the measure keeps the next measure attached.
                            val dirWidth: Double = if (dir.param.align == "middle") {
                                dir.param.offset + dir.text!!.length * scoreProp.lineHeight / 2
                            } else {
                                dir.param.offset + dir.text!!.length * scoreProp.lineHeight
                            }
                            if ((dirWidth > measure.width)
                                || ((dir.param.align == "end") && (dir.param.offset + scoreProp.lineHeight > measure.width))
                            ) {
                                if (m3 < m2 + 1) {
                                    m3 = m2 + 1
                                }
                                // One overflowing direction is enough to decide, so the rest of
                                // this measure's directions are skipped.
                                break
                            }
                        }
                    }
                }
                // Part directions and note element pairs that end at a later measure index push m3
                // to that index, so spanning marks are never split.
                if (measure.pdirs != null) {
                    for (pdir in measure.pdirs!!) {
                        if (pdir.m2 != null && m3 < pdir.m2!!) m3 = pdir.m2!!
                    }
                }
                for (note in measure.notes) {
                    if (note.elems != null) {
                        for (e in note.elems!!) {
                            if (e.pairs != null) {
                                for (p in e.pairs!!) {
                                    if (p.m2 != null) {
                                        if (m3 < p.m2!!) m3 = p.m2!!
                                    }
                                }
                            }
                        }
                    }
                }
                // With lyrics shown, an unbeamed note in the next measure that has a grace or an
                // element with acc or x set also keeps that measure attached.
                if (scoreProp.isShowLyrics
                    && m2 < part.measures.size - 1
                ) {
                    for (note in part.measures[m2 + 1].notes) {
                        if (note.beam == 0
                            && (note.grace != null
                                    || (note.elems != null && note.elems!!.any { it.acc != null || it.x != null }))
                        ) {
                            if (m3 < m2 + 1) m3 = m2 + 1
                            break
                        }
                    }
                }
            }
            m2++
        }

        // Clamp to the last display column; m4 is the exclusive end of the chunk.
        if (m3 > scoreProp.displayColumns.size - 1) {
            m3 = scoreProp.displayColumns.size - 1
        }
        val m4 = m3 + 1
        val line = newLine.copy(x = x, m1 = m1, m2 = m4)
        line.y = lineY
        line.w = 0.0
        // Width is the sum of the chunk's column baselines, e.g. baselines 100 and 120 give 220; x
        // then advances by that amount so chunks sit end to end.
        for (i in m1..<m4) {
            line.w += scoreProp.displayColumns[i].baseline
        }

        line.topMargin = newLine.topMargin
        line.bottomMargin = newLine.bottomMargin
        x += line.w
        scoreProp.displayColumns[m1].bottomOffset = 0.0
        // pages.size - 1 is the page the caller added last.
        curPage.addStaffLine(line, m1, line.x, line.y, line.w, pages.size - 1)

        m1 = m4
    }
}

internal fun NoteEditor.measureLine(
    staves: List<MusLineStaff>
): Pair<Double, Double> {
    // the last staff that is not skipped gives the line height
    for ((i, staff) in staves.withIndex().reversed()) {
        if (scoreProp.shouldDrawLines(staff, i)) continue
        // Returns the bottom of the staff (staffY 60 + height 40 = 100) and the bottom of its last
        // margin, or 0 when it has none.
        return Pair(staff.staffY + staff.height, staff.margins?.lastOrNull()?.bottom ?: 0.0)
    }
    // Reached when staves is empty or every staff is skipped.
    return Pair(0.0, 0.0)
}

internal fun NoteEditor.layoutPages(pageWidth: Double, pageHeight: Double) {
    resetLayout()
    val wide = scoreProp.settings.isWide
    // zoom maps the requested width onto the current pageSize width; the page starts 1000 high and
    // gets its real height at the end.
    scoreProp.zoom = pageWidth / pageSize.width
    scoreProp.selection = LayoutBuilder(scoreProp, scoreProp.score.lines)
    val currentPage = newPage(pageSize.width, 1000.0)
    var y = when {
        wide -> currentPage.measureTitle(scoreProp.score.title)
        else -> 5 * scoreProp.lineHeight
    }
    if (wide) {
        currentPage.addTitle(scoreProp.score.title, pageSize.width, y)
    }
    pages.add(currentPage)
    // titleHeight is spacing added below every line: 2 gaps, or 5 when a title or subtitle is set
    // (gap 8 gives 16 or 40).
    var titleHeight = 2 * scoreProp.gap
    if (title != null || subtitle != null) {
        titleHeight += scoreProp.gap * 3
    }
    for ((i, line) in scoreProp.score.lines.withIndex()) {
        val staffWidth = currentPage.layoutBounds.width
        val first = pages.size
        currentPage.addStaffLine(line, i, 0.0, y, staffWidth, first - 1)
        val (staffHeight, bottomMargin) = measureLine(line.lineStaves)
        // y advances by the staff block, both margins and the spacing, so the next line starts
        // below this one.
        y += staffHeight + line.topMargin + line.bottomMargin + titleHeight
        val curLine = currentPage.elements.last()
        curLine.layoutOffsets(titleHeight)
        if (curLine.prop.hasTopLabel && i == 0) {
            curLine.topOffset = curLine.prop.labelHeight * 5

        }
        // Only lines with excluded staffs add the lowest staff's bottom margin, and only when it
        // exceeds the line's own bottomMargin; the full margin is added, not the difference.
        var canReduce = true
        if (!curLine.prop.excludedStaffs.isNullOrEmpty()) {
            canReduce = false
        }
        if (!canReduce) {
            if (bottomMargin > line.bottomMargin) {
                curLine.bottomOffset += bottomMargin
                y += bottomMargin
            }
        }
    }
    // Leaves 0.85 of a page of slack below the last line in score units: pageHeight 800 at zoom 2
    // adds 340.
    currentPage.layoutBounds.height = y + (0.85 * pageHeight / scoreProp.zoom)
}

internal fun NoteEditor.layoutSingleLine(pageWidth: Double, pageHeight: Double, minPx: Int?, maxPx: Int?) {
    resetLayout()
    val wide: Boolean = scoreProp.settings.isWide

    val lines = scoreProp.score.lines
    // With no lines, the function returns after the reset and leaves no pages.
    val firstLine = lines.firstOrNull() ?: return
    // Staves are copied from the first line with staffY reset and distances in a fresh list, so
    // merging does not write into the first line's staves.
    val allStaff = ArrayList<MusLineStaff>(firstLine.lineStaves.size)
    for (staff in firstLine.lineStaves) {
        val copy = staff.copy()
        copy.staffY = 0.0
        copy.height = staff.height
        copy.distances = copy.distances.toMutableList()
        copy.trackId = staff.trackId
        allStaff.add(copy)
    }
    // Each staff index gets the largest height and the largest top offset seen in any line, so the
    // merged line fits every line. Lines must not have more staves than the first line.
    for (line in lines) {
        var staffY = 0.0
        for ((i, staff) in line.lineStaves.withIndex()) {
            if (scoreProp.shouldDrawLines(staff, i)) continue
            val currStaff = allStaff[i]
            if (staff.height > currStaff.height) {
                currStaff.height = staff.height
            }
            if (i > 0) {
                staffY += staff.margins?.firstOrNull()?.top ?: 0.0
            }
            if (currStaff.staffY < staffY) {
                currStaff.staffY = staffY
            }
            staffY += staff.height + (staff.margins?.lastOrNull()?.bottom ?: 0.0)
        }
    }

    // Ties are taken off, e.g. baselines 100 and 100 with a 20 tie give 180.
    var lineWidth = 0.0 //all columns minus ties
    var columnCount = 0
    for (col in scoreProp.displayColumns) {
        columnCount++
        if (col.tieLength != null) {
            lineWidth -= col.tieLength!!
        }
        lineWidth += col.baseline
    }

    if (scoreProp.isModified) {
        // Walking back from the last column, columns where no part has a visible note are taken
        // off the width, stopping at the first column that has one.
        for (k in columnCount - 1 downTo 0) {
            var containsNotes = false
            for (part in scoreProp.score.parts) {
                if (part.measures[k].notes.any { !it.hide }) {
                    containsNotes = true
                    break
                }
            }
            if (!containsNotes) {
                lineWidth -= scoreProp.displayColumns[k].baseline
            } else {
                break
            }
        }
    }

    val (lineHeight, _) = measureLine(allStaff)

    val singleLine = firstLine.copy(//staff lines + lyrics
        x = if (wide) 768.0 else 200.0,
        w = lineWidth,
        h = lineHeight,
        m2 = lines.last().m2,
        lineStaves = allStaff
    )
    singleLine.layout(scoreProp.score.parts, scoreProp.lineHeight, scoreProp.settings.isAligned)
    var totalHeight = singleLine.totalHeight
    var margin = max(singleLine.topMargin, singleLine.bottomMargin)

    // A single staff entry with at most 2 staves gets a margin of at least 140 × pageHeight /
    // pageWidth, e.g. 800 / 1600 gives 70.
    if (allStaff.size == 1 && allStaff[0].staves <= 2) {
        val minMargin = 140 * pageHeight / pageWidth
        if (margin < minMargin) {
            margin = minMargin
        }
    }

    // Padding both sides to the same margin, then fitting totalHeight into pageHeight and scaling
    // by staffScale, centres the staff block vertically.
    var topSpace = margin - singleLine.topMargin
    var bottomSpace = margin - singleLine.bottomMargin
    scoreProp.score.rect.originX = 0.0
    totalHeight += topSpace + bottomSpace
    scoreProp.zoom = pageHeight / totalHeight
    scoreProp.zoom *= scoreProp.staffScale
    singleLine.y = totalHeight / (2.0 * scoreProp.staffScale) - singleLine.topMargin - lineHeight / 2.0
    val unScaledWidth = scoreProp.zoom * lineWidth

    // A line under 70% of the page is centred: pageWidth 1000, zoom 2 and lineWidth 300 give 600 <
    // 700, so x = (500 - 300) / 2 = 100.
    if (unScaledWidth < 0.7 * pageWidth) {//center single line horizontally
        singleLine.x = (pageWidth / scoreProp.zoom - lineWidth) / 2.0
        Log2.instance.info("melnefen", "set oneline center: " + singleLine.x + " = (" + pageWidth + "/" + scoreProp.zoom + "-" + lineWidth + ")/2")
    } else {
        // Otherwise the left margin is 40 px, or minPx if larger, turned into score units; wide
        // mode overrides it with a fixed x.
        var xWidth = 40.0 //left margin
        if (minPx != null && minPx.toDouble() > xWidth) {
            xWidth = minPx.toDouble()
        }
        singleLine.x = xWidth / scoreProp.zoom
        if (wide) {
            singleLine.x = 3840.0
        }
    }
    // maxPx sets a floor on x of (maxPx - minPx) / zoom in score units.
    if (maxPx != null) {
        val xWidth2: Double = ((maxPx - (minPx ?: 0)) / scoreProp.zoom)
        if (xWidth2 > singleLine.x) {
            singleLine.x = xWidth2
        }
    }
    pageRect = MusRect()
    // The page spans the line, its x offset and 0.9 of a page of trailing room, all in score
    // units.
    pageSize.width = lineWidth + scoreProp.score.rect.originX + singleLine.x + (0.9 * pageWidth / scoreProp.zoom)
    pageSize.height = pageHeight / scoreProp.zoom

    scoreProp.selection = LayoutBuilder(scoreProp, listOf(singleLine)) //all selections on single page
    val currentPage = newPage(pageSize.width, pageSize.height)
    currentPage.pageNumber = 1
    if (wide) {
        currentPage.addTitle(scoreProp.score.title, singleLine.x * 0.8, totalHeight)
    }
    pages.add(currentPage)
    //draw starting line on the start of each score
    val line = singleLine.copy(
        x = singleLine.x - 200,
        w = 200.0,
        m1 = 0,
        m2 = 0
    )
    line.y = singleLine.y
    line.topMargin = singleLine.topMargin
    line.bottomMargin = singleLine.bottomMargin
    // Added before splitLine's chunks, 200 units left of the merged line's x, with index -1 and
    // measures 0 to 0.
    currentPage.addStaffLine(line, -1, line.x, line.y, line.w, pages.size - 1)

    splitLine(columnCount, singleLine, singleLine.y, currentPage) //onto a page
}
