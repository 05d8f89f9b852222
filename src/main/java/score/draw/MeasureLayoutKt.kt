/*
 * Lays out one measure of a staff row by turning its notes, signatures, directions, endings and
 * alternate voices into shapes inside a measure group. drawMeasure is the entry point: it draws
 * either a multi-measure rest bar or the notes, then places key and time signatures by advancing a
 * running x offset, then adds harmonies, directions, endings and alternate voices. When the score
 * is in modified mode, createBeams first builds a list of BeamSegment values indexed by note
 * position, and each note gets only its own segments when passed to JianpuRenderer;
 * addBeamsForGroup computes the segments for one beamed group. drawBeamStubs splits the notes into
 * beat-sized runs and hands each run to drawTupletBracket, which draws them as one red curved
 * path.
 */
package score.draw

import kotlin.math.abs
import app.score.MeasureInfo
import app.score.addElement
import melnefen.model.AlterVoice
import melnefen.model.ClefSpec as Clef
import melnefen.model.MusMeasure as Measure
import melnefen.model.MusLineStaff as Staff
import notation.JianpuRenderer
import score.note.drawNote
import score.note.getStaffPosition
import draw.graphics.LineElement
import draw.graphics.PathElement
import score.shape.PathOp
import draw.graphics.ShapeGroup
import draw.graphics.StaffRow
import draw.graphics.TextElement2
import score.shape.addShape

/**
 * Walks the notes in order and returns segments keyed by note index. Non-chord notes with
 * durationType above 4 become beat-bounded groups passed to addBeamsForGroup. Stemmed notes with
 * durationType below 4 instead get evenly spaced trailing markers at level -4.
 */
fun createBeams(measure: Measure, lineHeight: Double, nextBaseline: Double, tieLength: Double?): List<BeamSegment> {
    val beams = mutableListOf<BeamSegment>()
    // Track handled notes to prevent duplicates and redundant iterations
    val handledNotes = mutableMapOf<Int, Boolean>()

    val notes = measure.notes
    // Beat length in ticks: a fixed 720 when the beat type is 8, otherwise the measure's divisions
    // value.
    val beatDuration = if (measure.curBeatu == 8) 720 else measure.divisions

    var i = 0
    while (i < notes.size) {
        val note = notes[i]
        if (!note.isChord) {
            if (note.durationType > 4) {
                // A note already taken into an earlier group is not used to start a new one, so
                // each note is beamed at most once.
                if (i <= 0 || handledNotes[i] != true) {
                    // Snaps the start tick down to the start of its beat, with 4 ticks of slack.
                    // With 480 ticks per beat, tick 478 gives (482 / 480) * 480 = 480, so the note
                    // counts as part of the next beat.
                    val beamTickCol2 = (note.tick + 4) / beatDuration * beatDuration
                    // Proactively mark start note as handled
                    val groupIndices = mutableListOf(i)
                    handledNotes[i] = true

                    var j = i + 1
                    while (j < notes.size) {
                        val next = notes[j]
                        // A group never crosses staves; the first note on a different staff ends
                        // the scan.
                        if (next.staff != note.staff) break

                        // A run of grace notes that follows a regular note is marked handled and
                        // gets its own segments right away. j then points at the note that ended
                        // the run.
                        if (note.grace == null && next.grace != null) {
                            // Grace notes after a regular note are beamed as a group of their own
                            val chasmIndices = mutableListOf<Int>()
                            while (j < notes.size && notes[j].grace != null) {
                                chasmIndices.add(j)
                                handledNotes[j] = true
                                if (j == notes.size - 1) {
                                    break
                                }
                                j++
                            }
                            addBeamsForGroup(measure, chasmIndices, beams, lineHeight)
                            if (notes[j].grace != null) break
                            continue
                        } else if (next.grace == null && note.grace != null) {
                            // A group that starts on a grace note stops at the first regular note.
                            break
                        }

                        // voice must be same
                        if ((next.tick > note.tick || next.grace != null) && next.voice == note.voice) {
                            // local range must be within beats
                            if (next.tick - beamTickCol2 >= beatDuration - 4) {
                                // Stops once the next note reaches the last 4 ticks of the beat.
                                // With a beat start of 480 and 480 ticks per beat, a note at tick
                                // 956 gives 476 >= 476, so it is left out.
                                break
                            }
                            if (next.durationType > 4) {
                                // Chord members are marked handled so they never start a group,
                                // but only the main note of a chord is added to the group.
                                if (!next.isChord) {
                                    groupIndices.add(j)
                                }
                                handledNotes[j] = true
                            }
                        }
                        j++
                    }

                    if (groupIndices.isNotEmpty()) {
                        addBeamsForGroup(measure, groupIndices, beams, lineHeight)
                    }
                }
            } else {
                // Only non-rest notes with durationType below 4 go on to get trailing markers.
                val hasNoStem = note.rest != null || note.durationType >= 4
                if (!hasNoStem) {
                    // Trailing markers: one for a half note, three otherwise, one more when dotted
                    var beamLevels = if (note.durationType == 2) 1 else 3
                    if (note.dots > 0) beamLevels++

                    var trailingX: Double
                    val next = if (i < notes.size - 1) notes[i + 1] else null
                    // The markers fill the gap up to the next note, but only if that note is on
                    // the same staff and starts later. Otherwise they run to nextBaseline.
                    if (next != null && next.staff == note.staff && next.tick > note.tick) {
                        trailingX = next.x - note.x
                    } else {
                        trailingX = nextBaseline - note.x
                        // Only dotted notes that are not half notes (four levels) have their run
                        // to the measure end shortened by tieLength.
                        if (beamLevels > 3) trailingX -= (tieLength ?: 0.0)
                    }

                    // Spread the markers evenly over the space up to the next note
                    val width = trailingX / (beamLevels + 1)

                    var totalLineY = 0.0
                    for (k in 0 until beamLevels) {
                        totalLineY += width
                        // Example: a gap of 80 with 3 levels gives a width of 20, so segments
                        // start at 20, 40 and 60, and each one is lineHeight long.
                        beams.add(BeamSegment(i, totalLineY, totalLineY + lineHeight, -4))
                    }
                }
            }
        }
        i++
    }

    return beams
}

/**
 * Adds the beam segments of a group of notes, one segment per beam level.
 * A level ends at the last note before a note with fewer beams, otherwise at the last note of the group.
 */
fun addBeamsForGroup(
    measure: Measure,
    noteIndexes: List<Int>,
    beams: MutableList<BeamSegment>,
    lineHeight: Double
) {
    // noteIndexes must not be empty, since last() throws on an empty list.
    val lastNote = measure.notes[noteIndexes.last()]

    var prevLevel = 0

    for (idx in noteIndexes.indices) {
        val nIdx = noteIndexes[idx]
        val note = measure.notes[nIdx]
        // curLevel corresponds to the number of beam segments
        val curLevel = note.beamCount

        // New levels open only where the beam count rises above the previous note's count. A count
        // that drops and rises again opens a fresh segment.
        if (curLevel > prevLevel) {
            // Grace-note segments begin 0.3 lineHeight to the right of the note.
            val xLeft = if (note.grace == null) 0.0 else 0.3 * lineHeight

            for (level in prevLevel until curLevel) {
                val beamLen = 1.5 * lineHeight
                // leftX and rightX are measured from this note's x. By default a level runs to the
                // last note of the group plus 1.5 lineHeight.
                var y2 = lastNote.x - note.x + beamLen

                // Find the next note that needs fewer beams
                var searchIdx = idx + 1
                while (searchIdx < noteIndexes.size) {
                    val nextNote = measure.notes[noteIndexes[searchIdx]]
                    // Example: counts [1, 2, 2, 1]. Level 0 from note 0 reaches the last note.
                    // Level 1 from note 1 stops at note 2, because note 3 has a count of 1 <= 1.
                    if (nextNote.beamCount <= level) {
                        // End at the note before it
                        val anchor = measure.notes[noteIndexes[searchIdx - 1]]
                        y2 = anchor.x - note.x + beamLen
                        break
                    }
                    searchIdx++
                }

                beams.add(BeamSegment(
                    index = nIdx,
                    leftX = xLeft,
                    rightX = y2,
                    level = level
                ))
            }
        }
        // Compared with the next note's count to decide which levels open there.
        prevLevel = curLevel
    }
}

/**
 * Draws an extra voice at half scale, 3 lineHeights above the measure group, using the same
 * modified or standard note path as the main measure.
 */
fun drawAlternateVoice(staffRow: StaffRow, measGroup: ShapeGroup, alterVoice: AlterVoice, partIndex: Int) {
    val voiceGroup = ShapeGroup(alterVoice.x, -3 * staffRow.prop.lineHeight, "voiceMeasure")
    voiceGroup.scale = 0.5
    staffRow.addShape(voiceGroup, measGroup)
    val voiceTrackId = alterVoice.trackId
    for (measureA in alterVoice.measures) {
        if (staffRow.prop.isModified) {
            // Uses the voice measure's own width as the end point for trailing markers and passes
            // no tie length, so those markers are never shortened.
            val beams = createBeams(measureA, staffRow.prop.lineHeight, measureA.width, null);
            for (j in measureA.notes.indices) {
                val beamOfIndex = beams.filter { it.index == j }
                JianpuRenderer.drawMeasureNote(staffRow, voiceGroup, measureA, measureA.width, j, voiceTrackId, beamOfIndex, partIndex)
            }
            continue
        }
        for (note in measureA.notes) {
            // Skips notes whose staff has a negative line offset. Notes whose staff number is
            // beyond the offsets list are still drawn.
            if (note.staff <= staffRow.lineOffsets.size && staffRow.lineOffsets[note.staff - 1] < 0f) {
                continue
            }
            drawNote(staffRow, voiceGroup, measureA.notes, note, staffRow.prop.lineHeight, null, voiceTrackId, false, measureA.width)
        }
    }
}

/**
 * Draws common music elements in a musical measure including clefs, time signatures, key signatures, dynamics, harmonies, and other associated visual markings.
 *
 * @param staffRow The StaffRow object representing the row on which the measure and elements are drawn.
 * @param measGroup The ShapeGroup to which the measure and its associated visual elements are added.
 * @param measure The specific Measure object containing musical elements such as notes, attributes, and directions.
 * @param prevMeasure Reference to the previous measure, used to check for a backward repeat before mid-measure clefs.
 * @param measInfo Metadata and information about the measure, such as starting and ending locations, shift distances, and other layout-related properties.
 * @param lineStaff The Staff object containing information about the staff to which this measure belongs, including its trackID and other identifiers.
 * @param enableNumberRepeatBar A boolean indicating whether the repeat bar is enabled and should respected for this measure.
 * @param isOtherMeasure A boolean indicating whether this measure is considered a secondary measure and should cause some elements (e.g., non-essential attributes) not to be drawn.
 * @param curClefs A list of clefs currently in use for this musical context. These clefs are used to draw relevant signatures and markers.
 * @param partIndex Index passed on to note and harmony drawing.
 * @param keyOption Optional value passed on to key signature drawing.
 */
fun drawMeasure(staffRow: StaffRow, measGroup: ShapeGroup, measure: Measure, prevMeasure: Measure?, measInfo: MeasureInfo, lineStaff: Staff, enableNumberRepeatBar: Boolean, isOtherMeasure: Boolean, curClefs: List<Clef>, partIndex: Int, keyOption: Int?) {
    // Apply measure-level color if specified
    measure.color?.let { color ->
        measGroup.color = color.toInt()
    }

    // Horizontal shift of the multi-measure rest bar. Example, outside modified mode and with no
    // tieLength: a secondary measure with a time signature and fifths of -3 is shifted by 3 + 2 +
    // 3 = 8 lineHeights.
    if (measure.mrest != null) {
        val curShift = if (staffRow.prop.isModified) {
            var curWidth = 0.0
            if (measure.time != null) { curWidth += staffRow.prop.lineHeight * 2 }
            curWidth
        } else if (measInfo.tieLength != null) {
            0.0
        } else {
            var curWidth = if (isOtherMeasure) staffRow.prop.lineHeight*3 else 0.0
            if (measure.time != null) { curWidth += staffRow.prop.lineHeight*2}
            val tmpFif = measure.fifths?.fifths ?: 0
            if (tmpFif != 0) {
                curWidth += abs(tmpFif) * staffRow.prop.lineHeight
            }
            curWidth
        }

        // measInfo.baseline is passed as the bar width, and no extra offset is given.
        drawMeasureNumber(staffRow, measGroup, measure.mrest!!, measure.staves, curShift, measInfo.baseline, null)
    } else {
        // Whether staff 1 is a tab staff decides the note path for every staff of this measure.
        val alwaysTab = lineStaff.hasTabAt(1)

        // The modified path is used only when staff 1 is not tab. Beams must be built before any
        // note is drawn, because each note looks up its own segments by index.
        if (staffRow.prop.isModified && !alwaysTab) {
            // Pre-calculate beams for this measure using measure-relative indices
            val beams = createBeams(measure, staffRow.prop.lineHeight, measInfo.baseline, measInfo.tieLength);
            for (j in measure.notes.indices) {
                // Passes each note only the segments whose index equals the note's position.
                val beamOfIndex = beams.filter { it.index == j }
                JianpuRenderer.drawMeasureNote(staffRow, measGroup, measure, measInfo.baseline, j, lineStaff.trackId, beamOfIndex, partIndex)
            }
            // Beat brackets
            if (staffRow.prop.showRepeat && !lineStaff.hasTab()) {
                drawBeamStubs(staffRow, measGroup, measure, measInfo.baseline)
            }
        } else {
            for (note in measure.notes) {
                // Notes on staves with a negative line offset are not drawn.
                if (note.staff <= staffRow.lineOffsets.size && staffRow.lineOffsets[note.staff - 1] < 0f) {
                    continue
                }
                drawNote(staffRow, measGroup, measure.notes, note, staffRow.prop.lineHeight, lineStaff.staffLines?.get(note.staff), lineStaff.trackId, alwaysTab, measInfo.baseline)
            }
            // Draw mid-measure clef changes
            measure.musClefs?.let { clefs ->
                for (clef in clefs) {
                    // A clef with no shift is drawn only in a primary measure; a shifted clef is
                    // drawn in either.
                    if (clef.shift > 0.0 || !isOtherMeasure) {
                        // After a backward repeat in the previous measure, the clef moves one
                        // lineHeight to the left.
                        val curShift = if (prevMeasure?.rbar?.repeat == "backward") 0.0 - staffRow.prop.lineHeight else 0.0
                        if (clef.shift == 0.0 && staffRow.prop.isHideStaffLines) {
                            // An unshifted clef on a row with hidden staff lines is drawn as a
                            // leading clef, and only when mm is not 0.
                            if (measInfo.mm != 0) staffRow.drawLeadingClef(measGroup, clef, -measInfo.shiftDistance, lineStaff.trackId, true)
                        } else {
                            staffRow.drawClef(measGroup, clef, curShift, lineStaff.trackId, true, measInfo.tieLength)
                        }
                    }
                }
            }
        }
    }

    // Running x position: it starts half a lineHeight past the negated shift distance and grows as
    // signatures are placed.
    var sumWidth = staffRow.prop.lineHeight*0.5 - measInfo.shiftDistance

    // Key and time signatures are skipped when mm is 0, or for secondary measures outside modified
    // mode.
    if (measInfo.mm == 0 || (isOtherMeasure && !staffRow.prop.isModified)) {

    } else {
        // Draw key signature
        if (measure.fifths != null) {
            // A middle-C reference is computed only in modified mode for a measure that starts an
            // ending.
            val middleC = if (staffRow.prop.isModified && measure.ends != null) staffRow.totalHeight-staffRow.prop.lineHeight * 4 else null
            KeySignatureRenderer.drawKeySignature(staffRow, measGroup, measure.fifths!!.fifths, measure.fifths!!.cancel ?: 0, curClefs, lineStaff.trackId, staffRow.prop.lineHeight, sumWidth, middleC, keyOption)
            sumWidth += staffRow.prop.lineHeight * measure.fifths!!.fifthsW
        }

        // Draw time signature if present
        if (measure.time != null && measInfo.mm != 0) {
            // Example with lineHeight 10, shiftDistance 0 and fifthsW 3: outside modified mode the
            // time signature sits at 5 + 30 + 5 = 40. In modified mode it goes back to 5, the same
            // x as the key signature.
            if (staffRow.prop.isModified) {
                sumWidth = staffRow.prop.lineHeight*0.5 - measInfo.shiftDistance
            } else {
                sumWidth += staffRow.prop.lineHeight*0.5
            }
            staffRow.drawTimeSignature(measGroup, measure.time!!, lineStaff.staves, lineStaff.trackId, staffRow.prop.lineHeight, sumWidth)
        }
    }

    // Draw harmonies if present
    measure.harmonys?.forEach {
        staffRow.drawHarmony(measGroup, it, measure.curFifths, lineStaff.hasTabAt(it.staff ?: 1))
    }

    // Draw directions if present
    val curOffset = if (!isOtherMeasure || !enableNumberRepeatBar) staffRow.prop.lineHeight else staffRow.prop.gap
    measure.dirs?.forEach {
        // Metronome marks are drawn only when enabled and not at the very start
        if (!(it.isMetronome && (!it.isMetronome || !enableNumberRepeatBar || measInfo.mm <= 0 && it.tick <= 0)))
            DirectionDrawer.drawDirection(staffRow, measGroup, it, curOffset)
    }
    measure.pdirs?.forEach {
        PartDirectionDrawer.drawDirection(staffRow, measGroup, it, lineStaff.trackId)
    }

    // Draw start endings if present
    if (measure.ends != null && enableNumberRepeatBar) {
        staffRow.drawEnding(measGroup, measure.ends!!)
    }

    // Draw stop endings if present
    if (!staffRow.prop.isHideStaffLines && measure.stopEnds != null && enableNumberRepeatBar) {
        drawStopEnding(staffRow, measGroup, measure.stopEnds!!, true)
    }

    // Alternate voices are added last, after every other element of the measure.
    measure.alterVoices?.let { voices ->
        for (alterVoice in voices) {
            drawAlternateVoice(staffRow, measGroup, alterVoice, partIndex)
        }
    }
}

/**
 * Draws a multi-measure rest bar with its measure count on each staff.
 *
 * @param staffRow The visual representation of the music staff where the rest is drawn.
 * @param group The shape group to which the elements are added.
 * @param measureNumber The number of measures shown above the bar.
 * @param staffLines The number of staves to draw on.
 * @param shiftX The horizontal shift along the X-axis for drawing the bar.
 * @param width The width of the measure.
 * @param baseline Optional extra horizontal offset for the start of the bar.
 */
fun drawMeasureNumber(staffRow: StaffRow, group: ShapeGroup, measureNumber: Int, staffLines: Int, shiftX: Double, width: Double, baseline: Double?) {
    // Example: a shift of 0 and a width of 100 give a bar from x 10 to x 90, with the count
    // centered at 50.
    val xPos = shiftX+width*0.1+(baseline?: 0.0)
    var len = width*0.9
    val startLine = 1
    /**
     * Calculates the vertical (Y) position for the given staff.
     *
     * @param index The 1-based index of the staff.
     * @return The calculated Y position for the staff.
     */
    fun calcLineY(index: Int): Double {
        // Staff index is 1-based. staffLines must not exceed the size of lineOffsets, or the
        // lookup fails.
        var currentY = (if (staffRow.prop.isModified) {
            (staffRow.prop.lineHeight* 3)
        } else {
            (staffRow.prop.lineHeight* 2)
        }) + staffRow.lineOffsets[index - 1]
        return currentY
    }

    // Repeats the bar, end ticks and count once per staff.
    for (i in startLine..staffLines) {
        val lineY = calcLineY(i)
        // Draw a horizontal line above the staff
        val line1 = LineElement(xPos, lineY, len, lineY, 5.0)
        staffRow.addShape(line1, group)
        // Add vertical lines at the beginning and end for bracket effect
        val vertTop = lineY-staffRow.prop.lineHeight
        val vertBottom = lineY+staffRow.prop.lineHeight
        val line3 = LineElement(xPos, vertTop, xPos, vertBottom)
        staffRow.addShape(line3, group)
        // len is used as an absolute x, so the right end tick sits at 0.9 of the width from the
        // origin, not from xPos.
        val line4 = LineElement(len, vertTop, len, vertBottom)
        staffRow.addShape(line4, group)


        // Draw the measure number
        val textEl = TextElement2("$measureNumber", (xPos + len)/2, lineY - 5, 20.0)
        // The count is centered between xPos and len and raised 5 units above the bar.
        staffRow.addShape(textEl, group)
    }
}

/**
 * Builds a single red path: a zigzag across the full width, then one curve per entry in ticks. The
 * shape is placed at xStart and yStart.
 */
fun drawTupletBracket(
    staffRow: StaffRow, group: ShapeGroup,
    duration: Int,
    divisions: Int, ticks: List<Int>, xStart: Double, yStart: Double,
    width: Double,
    yPos: Double) {

    val arrowYPos = staffRow.prop.lineHeight*0.75

    val midArrow = mutableListOf<PathOp>(
        PathOp.moveTo(0.0, 0.0)
    )
    // Number of zigzag peaks, with 10 ticks of slack. With a duration of 480 and divisions of 960,
    // (970) / 480 = 2, giving points at width/4, width/2, 3width/4 and width.
    val midCount = (divisions + 10) / duration
    val midStartX = width / 2.0 / midCount

    repeat(midCount) { idx ->
        midArrow += PathOp.lineTo(midStartX * (idx*2+1), yPos)
        midArrow += PathOp.lineTo(midStartX * (idx*2+2), 0.0)
    }

    // Half of duration; curve starts are snapped to multiples of it.
    val h = duration / 2
    var prevTick = 0
    ticks.forEach {
        prevTick += it

        // Snap to the start of the half-beat window
        val fixedTick = (prevTick - 10) / h * h

        val xStart = fixedTick * width / divisions
        val xEnd = prevTick * width / divisions

        // Example with duration 480 and ticks [240, 240]: the first curve runs from 0, with st =
        // 239 and a start height of almost yPos. The second runs from fixedTick 240, with st =
        // 479, a start height of yPos/240 and an end height of yPos.
        val st = (prevTick - 1) % duration
        val yStart: Double
        val yEnd: Double
        if (st <= h) {
            yStart = st * yPos / h
            yEnd = 0.0
        } else {
            yStart = (duration - st) * yPos / h
            yEnd = yPos
        }

        midArrow += PathOp.moveTo(xStart, yEnd)
        midArrow += PathOp.curveTo(xEnd, yStart, arrowYPos)
    }

    // The xStart and yStart inside the loop are local to the lambda. The path itself is placed at
    // the function's parameters.
    val shape = PathElement(xStart, yStart, midArrow).apply {
        color = android.graphics.Color.RED
        // The path is stretched horizontally by 0.2 lineHeight only when lineHeight is above 5.
        scaleX = if (staffRow.prop.lineHeight > 5) staffRow.prop.lineHeight * 0.2 else 1.0
    }
    staffRow.prop.addElement(shape, group)
}

/**
 * Groups the non-grace notes of a single-staff measure into beat-length runs and draws each run as
 * a bracket from the first note's x.
 */
fun drawBeamStubs(staffRow: StaffRow, group: ShapeGroup, measure: Measure, width: Double) {
    if (measure.staves > 1) return // Only for single-staff measures

    val beatX = staffRow.prop.lineHeight*1.6
    val yPos = staffRow.prop.lineHeight*2.0
    val beatTicks = mutableListOf<Int>()

    // Ticks per beat: 240 for beat type 8, 960 for beat type 2, and 480 otherwise.
    val barEnd = if (measure.curBeatu == 8) 240 else if (measure.curBeatu == 2) 960 else 480
    var lastX = 0.0
    var firstTick = 0
    var prevTick = 0
    measure.notes.forEach { note ->
        prevTick++
        if (note.grace == null) {
            if (beatTicks.isEmpty()) {
                firstTick = note.tick
                lastX = note.x
            }
            beatTicks += note.duration
            // Ticks elapsed from the start of the run to the end of this note.
            val curTick = note.tick + note.duration - firstTick

            // Keep collecting until a beat boundary or the last note
            if (curTick % barEnd in 5..barEnd - 5 && prevTick != measure.notes.size) {
                // Keeps collecting while the run ends well inside a beat. With 480 ticks per beat,
                // 240 continues the run and 478 closes it. The last note always closes the run.
                return@forEach
            }

            var curX = width - lastX - beatX
            // A single note longer than a beat reaches to the next note if it is on the same
            // staff, otherwise to the measure end.
            if (beatTicks.size <= 1 && note.duration > barEnd) {
                if (prevTick < measure.notes.size) {
                    val next = measure.notes[prevTick]
                    if (next.staff == note.staff) {
                        curX = next.x - lastX - beatX
                    }
                }
            } else {
                // Runs with more than one note, or shorter notes, span to the current note plus
                // one beatX.
                curX = note.x - lastX + beatX
            }
            // A single note of exactly one beat gets a fixed bracket 1.3 beatX wide, starting
            // beatX/5 to the left.
            if (beatTicks.size == 1 && curTick == barEnd) {
                lastX -= beatX / 5
                curX = 1.3 * beatX
            }
            // Passes barEnd as the bracket's duration and curTick as its divisions, so the curve
            // positions scale to this run's length.
            drawTupletBracket(staffRow, group, barEnd, curTick, beatTicks, lastX,
                getStaffPosition(staffRow, note.position - 3, note.staff, staffRow.prop.lineHeight),
                curX, yPos)
            // Empties the run, so the next non-grace note resets firstTick and lastX.
            beatTicks.clear()
        }
    }
}
