/*
 * Draws one staff of a score row: the staff name, brackets or braces, staff lines, and the clef,
 * key and time at the start of the line. It also draws courtesy time, key and clef at the line end
 * for the next row's first measure, then layout directions, and each measure with its number,
 * content and barlines. Two cursors drive placement. `x` moves right past the opening clef, key
 * and time and becomes the first measure's `tailOffset`. `endBarlineX` moves left from
 * `musLine.startX` as courtesy items are placed. The call updates `row.spacing`, writes
 * `tailOffset` into each `measureInfos` entry and grows `row.totalHeight`.
 */
package draw.graphics

import draw.graphics.TextElement2 as TextElement
import app.score.Glyphs
import app.score.NoteIds
import com.galnero.melnefen.view.ScoreViewBase
import common.log.Log2
import score.draw.BarlineRenderer
import score.draw.BeatShapes
import score.draw.ClefRenderer
import score.draw.DirectionDrawer
import score.draw.KeySignatureRenderer
import score.draw.drawMeasure
import melnefen.model.BarlineType
import melnefen.model.ClefSpec
import melnefen.model.GroupType
import melnefen.model.MeasureFifths
import melnefen.model.MusLineStaff
import melnefen.model.MusRect
import melnefen.model.MusTime
import kotlin.math.abs

// Clefs placed near the start of the measure following this line, positioned at the line end
private fun collectTies(row: StaffRow, lineStaff: MusLineStaff, x: Double): List<ClefSpec>? {
    // Returning null rather than an empty list lets the caller skip the courtesy clef call
    // entirely.
    var hasClef = false
    val out = mutableListOf<ClefSpec>()
    val part = row.score.parts[lineStaff.parti]
    val measures = part.measures
    // `endIndex` is exclusive, so `measures[endIndex]` is the next row's first measure; the last
    // row and rows ending in a heavy bar get no courtesy clefs.
    if (row.musLine.endIndex > 0 && row.musLine.endIndex < measures.size
        && !hasHeavyEndBar(row, lineStaff)
    ) {
        val nextMeasure = measures[row.musLine.endIndex]
        if (nextMeasure.musClefs != null) {
            val prev = measures[row.musLine.endIndex - 1]
            for (clef in nextMeasure.musClefs!!) {
                if (clef.x < 30.0) {
                    hasClef = true
                    // The clef is pulled left to clear the previous measure's right barline; with
                    // unit 10 and x 200, a backward repeat gives 190, a light-light bar gives 198,
                    // and otherwise 200.
                    val posX = when {
                        prev.rbar?.repeat == "backward" -> {
                            x - row.prop.unit
                        }
                        prev.rbar?.barType == BarlineType.LightLight -> {
                            x - row.prop.unit * 0.2
                        }
                        else -> x
                    }
                    // `copy` gives a new spec, so the next measure keeps its own clef position.
                    out.add(clef.copy(x = posX))
                }
            }
        }
    }
    return if (hasClef) out else null
}

/**
 * Returns the next row's first-measure key for a courtesy key signature, or null on tab staves and
 * on the last row.
 */
private fun getBeam(row: StaffRow, lineStaff: MusLineStaff): MeasureFifths? {
    val part = row.score.parts[lineStaff.parti]
    val measures = part.measures
    if (!row.prop.isTab && row.musLine.endIndex >= 1 && row.musLine.endIndex < measures.size) {
        val nextMeasure = measures[row.musLine.endIndex]
        return nextMeasure.fifths
    }
    return null
}

/**
 * Same bounds as the key lookup, but returns the next row's first-measure time signature.
 */
private fun getBarline(row: StaffRow, lineStaff: MusLineStaff): MusTime? {
    val part = row.score.parts[lineStaff.parti]
    val measures = part.measures
    if (!row.prop.isTab && row.musLine.endIndex >= 1 && row.musLine.endIndex < measures.size) {
        val nextMeasure = measures[row.musLine.endIndex]
        return nextMeasure.time
    }
    return null
}

private fun drawGroups(row: StaffRow, group: ShapeGroup, groups: List<Pair<GroupType, Double>>) {
    groups.forEach { pair ->
        val groupType = pair.first
        val baseline = pair.second
        // The second value is the group's height from the top of the first staff; groups under 50
        // are not drawn.
        if (baseline >= 50.0) {
            val element = when (groupType) {
                GroupType.bracket -> {
                    // With unit 10: `sz` is 15, `w` is 4.5 and `x` is -9, so the thick bar sits at
                    // -6.75 from 0 to `baseline`, with hook glyphs at its top and bottom.
                    val sz = row.prop.unit * 1.5
                    val w = sz * 0.3
                    val x = -w * 2.0
                    ScoreElement.addItem(
                        row,
                        LineElement(x + w / 2.0, 0.0, x + w / 2.0, baseline, w),
                        group
                    )
                    ScoreElement.addItem(
                        row,
                        TextElement(Glyphs.BracketUp.text, x, 0.0, sz),
                        group
                    )
                    TextElement(Glyphs.BracketDown.text, x, baseline, sz)
                }
                GroupType.brace -> {
                    // The brace glyph size grows with the group height so it spans every covered
                    // staff.
                    val scale = baseline * 2.96
                    TextElement(Glyphs.Brace.text, -scale * 0.024, baseline, scale)
                }
                GroupType.square -> {
                    val x = row.prop.unit * 2.0
                    BoxElement(MusRect(-x, 0.0, x, baseline))
                }
                else -> {
                    Log2.getInstance().error("melnefen", "Can not support $groupType group")
                    // `return@forEach` only skips this pair; the remaining groups are still drawn.
                    return@forEach
                }
            }
            ScoreElement.addItem(row, element, group)
        }
    }
}

/**
 * `staffIndex` indexes `row.musLine.staves` for group lookup; `drawExtras` gates measure numbers
 * and the jianpu key signature and is passed on to `drawMeasure`.
 */
fun StaffRow.drawLineStaff(staffGroup: ShapeGroup, lineStaff: MusLineStaff, staffIndex: Int, drawExtras: Boolean) {
    val row = this
    // Hidden sub-staves get -1 here, so only values >= 0 are real offsets.
    val positions = getLinePositions(row, lineStaff)
    row.spacing = positions
    val lastVisible = positions.indexOfLast { it >= 0.0 }
    // `baseY` is the last visible sub-staff's offset plus its height; with positions [0.0, -1.0]
    // it is 0 plus the height of staff 1. At least one sub-staff must be visible, because `last`
    // throws otherwise.
    var baseY = positions.last { it >= 0.0 } + lineStaff.getStaffDuration(lastVisible + 1, row.prop.unit)
    val lineIndex = row.getStaffLineIndex(lineStaff)
    val title = lineStaff.name
    if (title != null) {
        // The name font is capped at `maxUnit`; the name is right-aligned left of the staff and
        // centred at half the staff height.
        val sz = if (row.prop.unit > row.prop.maxUnit) row.prop.maxUnit else row.prop.unit
        val fontSize = 2.0 * sz
        val text = TextElement(title, -fontSize * 0.75, baseY / 2, fontSize)
        text.alignment = TextElement.Alignment.Right
        // The track id is attached only for single-staff parts.
        row.addItem(staffGroup, text, if (lineStaff.staves == 1) lineStaff.trackId else null)
    }
    val groups = getStaffGroups(row, staffIndex)
    if (!row.prop.isTab && groups != null) {
        drawGroups(row, staffGroup, groups)
    }
    // `x` starts one unit in; `endBarlineX` starts at the line start and moves left for courtesy
    // items.
    var x = row.prop.unit
    var endBarlineX = row.musLine.startX
    if (!row.prop.isJianpu) {
        drawStaff(
            staffGroup,
            lineStaff,
            if (row.prop.isTab) row.musLine.startX + 0.5 else row.musLine.startX,
            lineIndex,
            0.0
        )
        // Courtesy time and key are skipped when the row ends in a final heavy bar or the last
        // measure hides keys.
        if (!hasHeavyEndBar(row, lineStaff)) {
            val barline = getBarline(row, lineStaff)
            if (barline != null) {
                BeatShapes.drawTime(
                    row,
                    staffGroup,
                    barline,
                    lineStaff.staves,
                    lineIndex,
                    row.prop.unit,
                    row.musLine.startX - 2.0 * row.prop.unit
                )
                endBarlineX -= 2.0 * row.prop.unit
            }
            val keys = getBeam(row, lineStaff)
            if (keys != null) {
                // The key takes `(0.5 + fifthsW)` units and is drawn at its left edge, then half a
                // unit is left before the clefs. With unit 10, a courtesy time and `fifthsW` 2,
                // the key lands at startX-45 and the clefs end at startX-50.
                endBarlineX -= (0.5 + keys.fifthsW) * row.prop.unit
                KeySignatureRenderer.drawKeySignature(
                    row,
                    staffGroup,
                    keys.fifths,
                    keys.cancel ?: 0,
                    lineStaff.musClefs,
                    lineIndex,
                    row.prop.unit,
                    endBarlineX,
                )
                endBarlineX -= 0.5 * row.prop.unit
            }
        }
        if (!row.prop.isTab) {
            // Clefs of hidden sub-staves are left out; the clef column takes 3.5 units.
            ClefRenderer.drawClefs(row, staffGroup, getVisibleTies(row, lineStaff), x, lineIndex, false)
            x += row.prop.unit * 3.5
        }
        val pair = collectTies(row, lineStaff, endBarlineX)
        if (pair != null) {
            // The x passed is 0.0 because each copied clef already carries its own position.
            ClefRenderer.drawClefs(row, staffGroup, pair, 0.0, lineIndex, true)
        }
        if (!row.prop.isTab) {
            KeySignatureRenderer.drawKeySignature(
                row,
                staffGroup,
                lineStaff.fifths,
                0,
                lineStaff.musClefs,
                lineIndex,
                row.prop.unit,
                x
            )
            if (lineStaff.fifths != 0) {
                // Key width is |fifths|+1 units; three flats at unit 10 move `x` by 40.
                x += row.prop.unit * (abs(lineStaff.fifths) + 1.0)
            }
            if (lineStaff.time != null) {
                BeatShapes.drawTime(row, staffGroup, lineStaff.time!!, lineStaff.staves, lineIndex, row.prop.unit, x)
                x += 3.0 * row.prop.unit
            }
        }
    } else {
        // Jianpu rows draw staff lines only for tab sub-staves.
        if (lineStaff.hasTab()) {
            drawStaff(staffGroup, lineStaff, row.musLine.startX, lineIndex, 0.0)
        }
        val pair = row.prop.jianpuSpacing
        x = pair.first
        val scale = pair.second
        // On rows after the first, the first measure's key is repeated when `drawExtras` and the
        // option's second flag are set. It is placed below the content at `totalHeight` plus the
        // jianpu scale.
        if (drawExtras && row.prop.keySigOptions.second && row.index != 0) {
            val firstMeasure = row.score.parts[lineStaff.parti].measures[row.musLine.startIndex]
            if (firstMeasure.fifths != null) {
                KeySignatureRenderer.drawKeySignature(
                    row,
                    staffGroup,
                    firstMeasure.fifths!!.fifths,
                    0,
                    null,
                    lineIndex,
                    row.prop.unit,
                    x,
                    baseY = row.totalHeight + scale
                )
            }
        }
        // In jianpu, a time signature is drawn here only when its beats are 0.
        if (lineStaff.time != null && lineStaff.time!!.beats == 0) {
            BeatShapes.drawTime(row, staffGroup, lineStaff.time!!, lineStaff.staves, lineIndex, row.prop.unit, 0.0)
        }
    }
    val layoutOpt = row.prop.layoutBuilder
    if (layoutOpt != null) {
        val pdirs = layoutOpt.getItems(row.index, lineStaff.parti)
        if (pdirs != null) {
            for (pdir in pdirs) {
                // Only directions built for the current notation mode (jianpu or not) are drawn.
                if (row.prop.isJianpu == pdir.jianpu) {
                    DirectionDrawer.drawDirection(row, staffGroup, pdir, lineIndex)
                }
            }
        }
    }
    val musClefs = lineStaff.musClefs
    // `fifths` carries key changes forward so each measure is drawn in the key in force at that
    // point.
    var fifths = lineStaff.fifths
    var meas = row.musLine.startIndex
    val endMeasure = row.musLine.endIndex
    var measX = 0.0
    while (meas < endMeasure) {
        val part = row.score.parts[lineStaff.parti]
        val measures = part.measures
        // `measureInfos` is indexed by layout position; `info.mm` maps that position to the part's
        // measure list.
        val info = row.prop.measureInfos[meas]
        val measure = measures[info.mm]
        // Zero-width measures are skipped and do not advance `measX`.
        if (measure.width != 0.0) {
            if (row.prop.isTab && info.tieLength != null) measX -= info.tieLength!!
            if (measure.fifths != null) fifths = measure.fifths!!.fifths
            // The first measure of a non-jianpu row is offset by the space used by the clef, key
            // and time; a time change adds 1.5 units more.
            info.tailOffset = if (meas == row.musLine.startIndex && !row.prop.isJianpu) x else 0.0
            if (measure.time != null) info.tailOffset += row.prop.unit * 1.5
            // The group origin includes `shiftDistance`, so children subtract it to reach the
            // measure's left edge.
            val start = measX + info.shiftDistance
            val measureGroup = ShapeGroup(start, 0.0, "meas_${info.mm}")
            row.addToGroup(measureGroup, staffGroup, listOf(NoteIds.measGroupId(meas)))
            if (drawExtras) {
                if (measure.showNum != null && row.prop.isShowNum && (!row.prop.isJianpu || row.prop.viewMode == ScoreViewBase.ViewMode.Normal)) {
                    val size = row.prop.unit * 1.5
                    val y0 = -size
                    // With unit 10 the number sits at y -6 on staves and -1.5 in jianpu.
                    val y = if (row.prop.isJianpu) y0 * 0.1 else y0 * 0.4
                    val line = measure.showNum!!
                    // Up to three lines get a plain grey number; otherwise the number is boxed at
                    // the measure's left edge.
                    if (!row.prop.isTab && row.prop.layout.lines.size <= 3) {
                        val x0 = if (row.musLine.leftOffset <= row.prop.unit) {
                            0.0
                        } else {
                            -row.prop.unit
                        }
                        val text = TextElement(line.toString(), x0, y, size)
                        text.color = 0xff888888.toInt()
                        ScoreElement.addItem(row, text, measureGroup)
                    } else {
                        val x = -info.shiftDistance
                        ScoreElement.addItem(
                            row,
                            TextElement(line.toString(), x, y - 0.4 * size, size),
                            measureGroup
                        )
                        // Box width follows digit count; at unit 10, measure 42 gets 22.5 and
                        // measure 120 gets 30.
                        val width = if (line >= 100) {
                            size * 2
                        } else if (line >= 10) {
                            size * 1.5
                        } else {
                            size
                        }
                        ScoreElement.addItem(
                            row,
                            BoxElement(MusRect(x - size * 0.2, y - size * 1.4, width, size * 1.2)),
                            measureGroup
                        )
                    }
                }
            }
            // `pre` is the previous measure in this row, and null for the row's first measure.
            val pre = if (meas > row.musLine.startIndex) measures[row.prop.measureInfos[meas - 1].mm] else null
            for (note in measure.notes) {
                // Element ids are restored to `origId` before `drawMeasure`, so every draw starts
                // from the same ids.
                note.elems?.forEach { elem ->
                    elem.id = elem.origId
                }
            }
            val hasKey = meas == row.musLine.startIndex && !row.prop.isTab
            drawMeasure(row, measureGroup, measure, pre, info, lineStaff, drawExtras, hasKey, musClefs, fifths, part.transpose?.chromatic)
            // Barlines span 4 units, or 5 when tab lines are present, unless the first group is a
            // brace, whose full height is used.
            var height = (if (lineStaff.hasTab()) 5.0 else 4.0) * row.prop.unit
            if (groups != null && groups[0].first == GroupType.brace) {
                height = groups[0].second
            }
            val lbarline = measure.lbar
            if (lbarline != null) {
                if (row.prop.isJianpu) {
                    x = row.prop.unit
                }
                // On the first non-tab measure the left bar follows the clef, key and time; tab
                // uses `tieLength` or 2.0; other measures use 0.
                val offsetX = if (meas == row.musLine.startIndex && !row.prop.isTab) x else if (row.prop.isTab) info.tieLength ?: 2.0 else 0.0
                var offset = offsetX
                // A forward repeat on a measure with a time change moves 3 units right to clear
                // the time signature.
                if (meas > row.musLine.startIndex && measure.time != null && lbarline.repeat == "forward") {
                    offset += row.prop.unit * 3
                }
                BarlineRenderer.drawBarlines(row, measureGroup, lbarline, offset, height, lineStaff.staves, lineIndex)
            }
            var skip = 0
            var rbarline = measure.rbar
            if (measure.mrest != null) {
                // A multi-measure rest of N covers N measures, so its right bar comes from the
                // last covered one; `mrest` 4 at `mm` 10 uses measure 13's bar.
                skip = measure.mrest!! - 1
                rbarline = measures[info.mm + skip].rbar
            }
            // The right bar sits at the measure's `baseline` in group-local coordinates, one unit
            // further left on tab.
            var rbarPos = info.baseline - info.shiftDistance
            if (row.prop.isTab) rbarPos -= 1.0
            BarlineRenderer.drawBarlines(row, measureGroup, rbarline, rbarPos, height, lineStaff.staves, lineIndex)
            // `measX` advances by `baseline` alone; `shiftDistance` is reapplied per group.
            measX += info.baseline
        }
        meas++
    }
    // The row grows by this staff's height so the next staff is placed below it.
    row.totalHeight += baseY
}

fun StaffRow.getStaffLineIndex(lineStaff: MusLineStaff): Int {
    var lineIndex = lineStaff.trackId
    // An extra score line pushes every staff index down by one.
    if (score.hasExtraLine) lineIndex += 1
    return lineIndex
}

private fun getStaffGroups(row: StaffRow, staffIndex: Int): List<Pair<GroupType, Double>>? {
    val musStaff = row.musLine.staves[staffIndex]
    val groups = mutableListOf<Pair<GroupType, Double>>()
    row.score.groups?.forEach { group ->
        if (musStaff.parti == group.p1 && group.p2 - group.p1 + 1 > 1 && staffIndex < row.musLine.staves.size - 1) {
            var staves = 0
            var height = 0.0
            if (staffIndex <= group.p2) {
                for (i in staffIndex..row.musLine.staves.size - 1) {
                    val tmpStaff = row.musLine.staves[i]
                    if (!row.prop.isStaffHidden(tmpStaff, i)) {
                        staves += tmpStaff.staves
                        // Height runs from this staff's top to the bottom of the last visible
                        // staff up to index `group.p2`; staves at y 0 and 70, each 40 high, give
                        // 110.
                        height = tmpStaff.staffY + tmpStaff.height - musStaff.staffY
                    }
                    if (i == group.p2) {
                        break
                    }
                }
            }
            // Groups covering a single visible sub-staff are dropped.
            if (staves > 1) {
                groups.add(Pair(group.groupType, height))
            }
        }
    }
    if (groups.isEmpty()) {
        if (musStaff.staves <= 1) return null
        // A multi-staff part with no score group gets a brace of its full height; a single staff
        // gets null.
        groups.add(Pair(GroupType.brace, musStaff.getTotalDuration(row.prop.unit, row.prop.isTab)))
    }
    return groups
}

private fun getLinePositions(row: StaffRow, musStaff: MusLineStaff): DoubleArray {
    val positions = DoubleArray(musStaff.staves)
    for (i in 0..positions.size - 1) {
        positions[i] = 0.0
    }
    var y = 0.0
    for (i in 1..musStaff.staves) {
        if (isHidden(row, musStaff, i)) {
            positions[i - 1] = -1.0
        } else {
            positions[i - 1] = y
            if (i < musStaff.distances.size) {
                // Each visible sub-staff advances `y` by its height plus the gap after it; hidden
                // ones do not advance.
                y += musStaff.getStaffDuration(i, row.prop.unit) + musStaff.distances[i].toDouble()
            }
        }
    }
    return positions
}

/**
 * True when the row's last measure hides keys, or ends in a non-repeat light-heavy bar without a
 * "Fine" direction; any other barline gives false.
 */
private fun hasHeavyEndBar(row: StaffRow, lineStaff: MusLineStaff): Boolean {
    val part = row.score.parts[lineStaff.parti]
    val measures = part.measures
    if (row.musLine.endIndex > 0) {
        val prevMeasure = measures[row.musLine.endIndex - 1]
        if (prevMeasure.hidekeys == true) {
            return true
        }
        val rbarline = prevMeasure.rbar
        if (rbarline != null) {
            if (rbarline.barType == BarlineType.LightHeavy && rbarline.repeat == null) {
                if (prevMeasure.dirs != null) {
                    for (dir in prevMeasure.dirs!!) {
                        if (dir.text == "Fine") return false
                    }
                }
                return true
            }
            return false
        }
    }
    return false
}

private fun getVisibleTies(row: StaffRow, lineStaff: MusLineStaff): List<ClefSpec> {
    val result = mutableListOf<ClefSpec>()
    for (clef in lineStaff.musClefs) {
        // Clefs whose staff number is hidden are dropped.
        if (!isHidden(row, lineStaff, clef.staff)) {
            result.add(clef)
        }
    }
    return result
}

private fun isHidden(row: StaffRow, lineStaff: MusLineStaff, i: Int): Boolean {
    // Tab sub-staves are never hidden.
    if (row.prop.isTab) {
        return false
    }
    val details = if (lineStaff.details != null) {
        // Details are keyed by the staff number as a string.
        lineStaff.details!![i.toString()]
    } else {
        null
    }
    return details != null && details.hide
}
