/*
 * Turns score notes into jianpu drawing elements on a StaffRow. drawJianpuNote is the per-note
 * entry point: it creates a positioned note group and hands the numbers to drawMeasureRest or
 * drawChordNotes. It then draws underlines with drawBeams and calls drawArticulations, which ends
 * with drawFingerings. Vertical layout builds upward: each step returns or passes a topY, so the
 * next layer of marks stacks above what is already drawn. Numbers come from computeJianpuPitch and
 * accidentals from resolveAccidental, both keyed on the key signature's fifths count, and id lists
 * given to addToGroup tag shapes by track, note and role.
 */
package notation

import app.score.Glyphs
import app.score.NoteIds
import com.galnero.melnefen.view.ScoreViewBase
import common.log.Log2
import draw.graphics.LineElement
import draw.graphics.ScoreElement
import draw.graphics.ShapeGroup
import draw.graphics.addItem
import draw.graphics.StaffRow
import draw.graphics.TextElement
import draw.graphics.TextElement2
import score.draw.BeamSegment
import melnefen.model.AccType
import melnefen.model.ArtType
import melnefen.model.MeasureNote
import melnefen.model.MusMeasure
import melnefen.model.NoteArt
import melnefen.model.NoteElem
import melnefen.model.NotePair
import melnefen.model.PairType
import kotlin.math.abs
import kotlin.math.floor

/**
 * Renders jianpu (numbered musical notation) for measures and notes.
 */
object JianpuRenderer {

    /**
     * Indexed by fingering value minus one in drawFingerings, so only values 1 to 5 map to a
     * character.
     */
    val chineseNumerals = listOf("一", "二", "三", "四", "五")

    // Articulations drawn with a 0.7 step of the note size
    val largeArts = listOf(ArtType.T, ArtType.dieyin, ArtType.H, ArtType.turn, ArtType.inverted_turn, ArtType.fermata)

    // Articulations drawn with a 0.5 step of the note size
    val mediumArts = listOf(ArtType.mordent, ArtType.inverted_mordent, ArtType.accent, ArtType.accent_staccato,
            ArtType.up_bow, ArtType.down_bow, ArtType.V, ArtType.huiHuayinUp, ArtType.huiHuayinDown,
            ArtType.dianzhiHuayin, ArtType.textArt, ArtType.trill_mark)

    // Step shift for each key signature, indexed by key fifths + 7
    val octaveShifts = listOf(0, -4, -1, -5, -2, 1, -3, 0, -4, -1, -5, -2, 1, -3, 0)

    /**
     * Indexed by scale degree minus one in drawSolfegeName, so the degree must be 1 to 7.
     */
    val solfegeSyllables = listOf("do", "re", "mi", "fa", "sol", "la", "si")

    /** Compute jianpu pitch (scale degree, octave) */
    fun computeJianpuPitch(t: StaffRow, step: Int, octave: Int, keyFifths: Int): Pair<Int, Int> {
        // The offset of 6 lets index/7 carry the octave change. In JianPu mode with keyFifths 0
        // the table adds 0, so step 1 in octave 4 gives index 7, degree 1 and octave 4 + 1 - 1 =
        // 4.
        var index = step + 6
        if (t.prop.displayMode == ScoreViewBase.DisplayMode2.JianPu) {
            // Only plain JianPu mode moves the degree with the key, and keyFifths must lie in
            // -7..7 or the lookup throws. Example: step 5 with keyFifths 1 adds -4, giving index 7
            // and so degree 1.
            index += octaveShifts[keyFifths + 7]
        }
        // The modulo yields 1..7 only while index is non-negative, which holds for any step of at
        // least -1 because the table's lowest shift is -5.
        val degree = index % 7 + 1
        // Each full wrap past 7 becomes an octave change: index 13 keeps the given octave, index
        // 14 moves one up, and index 6 moves one down.
        val octaveNum = (octave + floor(index / 7.0) - 1).toInt()
        return Pair(degree, octaveNum)
    }

    /** Draw beams (underlines) for jianpu notation. */
    fun drawBeams(t: StaffRow, g: ShapeGroup, x: Double, y: Double, beamSegs: List<BeamSegment>, ids: List<String>,
                  small: Boolean, color: Int?) {
        // Thickness and spacing come from the spacing unit, so grace-note beams are thinner and
        // closer together.
        val space = getSpacingUnit(t, small)
        val beamWidth = 2 * space
        val baseY = y + 2 * space
        for (seg in beamSegs) {
            // Negative levels go above y in steps of 0.2 staff space with a fixed thickness of 0.4
            // staff space. Non-negative levels stack downward from baseY, two units apart: with
            // staffSpace 10 and a normal note the unit is 2, so level 1 sits at y + 4 + 4 = y + 8.
            val currentY = if (seg.level < 0) {
                y + seg.level * t.prop.staffSpace * 0.2
            } else {
                seg.level * beamWidth + baseY
            }
            val line = LineElement(x + seg.startX, currentY, x + seg.endX, currentY,
                    if (seg.level < 0) t.prop.staffSpace * 0.4 else space)
            line.color = color
            // Segment x values are relative to the note, so x is added here; the ids tie each line
            // to its note and track.
            t.addToGroup(line, g, ids)
        }
    }

    /** Draw fingerings above notes. */
    fun drawFingerings(t: StaffRow, g: ShapeGroup, n: MeasureNote, jfers: List<NoteArt>, endY: Double, baseY: Double, space: Double) {
        // y starts at the caller's current stacking height; only chords reposition it.
        var y = endY
        val elems = n.elems ?: return
        val fontSize = space * 0.4
        var fx = space * 0.1
        // In a chord the fingerings form a column beside the numbers, moved right past the chord
        // and further right past augmentation dots.
        if (elems.size > 1) {
            fx += space * 0.5
            if (n.dots > 0) {
                fx += space * 0.3
            }
            // Precondition: jfers is not empty. The column top rises 0.7 space per row, counting
            // all chord notes when there are fewer fingerings than notes and the first points up.
            // With space 30, three notes and two up fingerings: y = baseY + 9 - 63 = baseY - 54.
            y = baseY + space * 0.3 - (if (jfers.size < elems.size && jfers[0].up) elems.size else jfers.size) * space * 0.7
        } else if (jfers.size > 1) {
            // Several fingerings on a single note sit in a row, shifted left by a quarter of the
            // font size per fingering so the row spreads around the note.
            fx -= jfers.size * fontSize / 4
        }
        for (fer in jfers) {
            val v = fer.value
            // Values outside 1..5 are skipped without advancing the position, so the next valid
            // value takes the slot.
            if (v != null && v > 0 && v < 6) {
                val numChar = chineseNumerals[v - 1]
                t.addItem(TextElement2(numChar, fx, y, fontSize), g)
                if (elems.size > 1) {
                    // A chord moves down one row, while a single note advances right by one font
                    // width.
                    y += space * 0.7
                } else if (jfers.size > 1) {
                    fx += fontSize
                }
            }
        }
    }

    /** Draw the solfege syllable of a scale degree in red. */
    fun drawSolfegeName(t: StaffRow, g: ShapeGroup, y: Double, sh: Int, space: Double) {
        // sh must be 1..7 or the lookup throws.
        val name = solfegeSyllables[sh - 1]
        val fontSize = space * 0.7
        // The syllable for degree 5 is pulled further left, by 0.5 rather than 0.2 staff space.
        val x = -t.prop.staffSpace * if (sh == 5) 0.5 else 0.2
        val nameTxt = TextElement2(name, x, y, fontSize)
        // The same colour value drawArticulations gives to articulations listed in redArts.
        nameTxt.color = -65536
        t.addItem(nameTxt, g)
    }

    /** Draw a rest as a row of "0" (or "x") marks; returns the x of the note. */
    fun drawMeasureRest(t: StaffRow, g: ShapeGroup, n: MeasureNote, endY: Double, restWidth: Double, space: Double,
                        nextX: Double, trackBase: Int): Double {
        // colx, when present, overrides x, and the caller uses the returned value as the group's
        // x.
        val x = n.colx ?: n.x
        // Precondition: only called for notes whose rest is set; a null rest throws here.
        val rest = n.rest!!
        var nums = rest.count
        var stepX = restWidth / 4
        // For type 1 or 2 the marks spread evenly up to the next note. With x 100, nextX 220 and a
        // dotted type-2 rest of count 0, nums becomes 3 and stepX 40. A type-1 rest of count 0
        // keeps nums at 0 and draws nothing. Other types use a quarter of restWidth per mark.
        if (n.type == 1 || n.type == 2) {
            if (nums == 0 && n.type == 2) {
                nums = if (n.dots > 0) 3 else 2
            }
            stepX = if (nums != 0) (nextX - x) / nums else (nextX - x) / 4
        }
        // Every mark carries the track id of the note's staff, offset by trackBase.
        val restId = NoteIds.trackId(trackBase + n.staff - 1)
        for (i in 0 until nums) {
            val symbol = if (rest.display == "x") "x" else "0"
            // x starts at 0 because the marks are placed relative to the note group.
            val item = TextElement2(symbol, i * stepX, endY, space)
            item.fontFamily = "方正黑体"
            item.italic = false
            item.bold = true
            t.addToGroup(item, g, listOf(restId))
        }
        // Augmentation dots are drawn only for types above 2, starting 0.7 space right and one
        // staff space apart.
        if (n.dots > 0 && n.type > 2) {
            var dotX = 0.7 * space
            for (i in 0 until n.dots) {
                t.addItem(TextElement2(Glyphs.ART_staccato.symbol(), dotX, endY - 0.3 * space, space), g)
                dotX += t.prop.staffSpace
            }
        }
        val restPairs = rest.pairs
        if (restPairs != null) {
            // Pairs on a rest are placed one space above the rest line.
            drawNotationPairs(t, g, restPairs, n, endY, endY - space)
        }
        return x
    }

    /** Draw tremolo strokes. */
    fun drawGraceNotes(row: ScoreElement, group: ShapeGroup, count: Int, x: Double, y: Double, width: Double) {
        // Each stroke shifts left and up by i times stepSize. With width 20, stepSize is 2.5, so
        // three strokes start at x, x - 2.5 and x - 5.
        val stepSize = 2.5 * width / 20
        val defaultSpaceRatio = 0.6

        for (i in 0 until count) {
            val offset = i * stepSize
            val startX = x - offset
            // Each stroke rises 0.6 staff space over 0.6 staff space horizontally, is 0.1 staff
            // space thick and is tagged grace.
            row.addToGroup(
                LineElement(
                    startX,
                    y - offset,
                    row.prop.staffSpace * defaultSpaceRatio + startX,
                    y - row.prop.staffSpace * defaultSpaceRatio - offset,
                    0.1 * row.prop.staffSpace
                ),
                group,
                listOf("grace")
            )
        }
    }

    /** Draw the numbers of a note or chord; returns the y above the drawn marks. */
    fun drawChordNotes(t: StaffRow, g: ShapeGroup, n: MeasureNote, endY: Double, space: Double, keyFifths: Int, trackBase: Int): Double {
        // With no elements nothing is drawn and the stacking height stays at endY.
        val elems = n.elems ?: return endY
        // Chord numbers shrink to 0.8 of space, and the caller has already scaled space by 0.9 for
        // chords.
        val fontSize = if (elems.size > 1) 0.8 else 1.0
        val realFontSize = space * fontSize
        // Track active staff for this chord
        var currentStaff = NoteIds.trackId(trackBase + n.staff - 1)
        val singScore = t.prop.viewMode == ScoreViewBase.ViewMode.SingScore

        // y climbs element by element: each number is drawn at y, then y rises by the font size
        // plus any room taken by octave dots.
        var y = endY
        for (i in 0 until elems.size) {
            val elem = elems[i]
            val g2 = ShapeGroup(0.0, 0.0, "elem")

            // hand takes precedence over staff, and once set the track id carries over to later
            // elements that have neither.
            val hand = elem.hand
            val elemStaff = elem.staff
            if (hand != null) {
                currentStaff = NoteIds.trackId(trackBase + hand - 1)
            } else if (elemStaff != null) {
                currentStaff = NoteIds.trackId(trackBase + elemStaff - 1)
            }

            // The ids mark the element, its track, and whether it ends a tie or is altered; a
            // missing element id becomes none.
            val noteIds = mutableListOf<String>()
            noteIds.add(elem.id ?: "none")
            noteIds.add(currentStaff)
            if (elem.tied == "end") {
                noteIds.add("tieEndId")
            }
            if (elem.alter != null && elem.alter != 0) {
                noteIds.add("blackKeyId")
            }
            // g2 is attached to g first, so all marks of one element share a single group.
            t.addToGroup(g2, g, noteIds)

            val pp = computeJianpuPitch(t, elem.step, elem.octave, keyFifths)
            val jiansu = pp.first
            val scoreOctave = pp.second

            // Lower octave dots below the number
            if (scoreOctave < 4 && elem.head != "x" && elem.head != "circle-x") {
                // One dot per octave below 4, so octave 2 gives two dots placed 0.25 space apart
                // going down.
                val cuts = 4 - scoreOctave
                val offsetY = space * 0.25
                var noteY = y + realFontSize * 0.2
                // Upper chord members need room below for their own dots, so both the dots and y
                // move up by the dots' total height.
                if (i > 0) {
                    val shift = cuts * offsetY
                    noteY -= shift
                    y -= shift
                } else if (n.type > 4) {
                    noteY += getSpacingUnit(t, n.grace != null) * 2 * n.tails
                }
                // For digit 1, which is drawn 0.1 staff space to the right, the dots move 0.075
                // space further right.
                val dotX = space * if (jiansu == 1) 0.275 else 0.2
                for (s in 0 until cuts) {
                    val z = TextElement2(Glyphs.ART_staccato.symbol(), dotX, noteY, space * 0.9)
                    t.addItem(z, g2)
                    noteY += offsetY
                }
            }

            if (elem.head != "x" && elem.head != "circle-x") {
                // Digit 1 is offset right by 0.1 staff space; every other digit sits at 0.
                val noteNum = TextElement2(jiansu.toString(), if (jiansu == 1) t.prop.staffSpace * 0.1 else 0.0, y, space)
                noteNum.fontFamily = "方正黑体"
                noteNum.italic = false
                if (fontSize != 1.0) {
                    noteNum.scale = fontSize.toFloat()
                }
                noteNum.bold = true
                t.addItem(noteNum, g2)
                if (elem.enclosure == "circle") {
                    // A smaller circle variant at a slightly different height is used when chord
                    // scaling applies.
                    val circle = if (fontSize < 1.0) TextElement(7.0, y - 0.37 * realFontSize, 10.0) else TextElement(7.0, y - 0.35 * realFontSize, 12.0)
                    t.addItem(circle, g2)
                }
            } else {
                // x and circle-x heads replace the number with a cross glyph and get no lower
                // octave dots.
                val noteNum = TextElement2(Glyphs.Note_x.symbol(), 0.0, y - realFontSize * 0.2, space)
                noteNum.bold = true
                t.addItem(noteNum, g2)
            }

            // Draw accidental
            if (elem.acc != null || elem.alter != 0) {
                // This branch is also entered when alter is null; resolveAccidental returns null
                // when nothing should be shown.
                val accs = resolveAccidental(t, keyFifths, elem, elem.step)
                if (accs != null) {
                    val sz = space * 0.5
                    var accX = -space * 0.2
                    // Accidental types whose name contains Caution are moved a further 0.3 space
                    // left.
                    if (accs.name.contains("Caution")) accX -= space * 0.3
                    val glyph = Glyphs.textOf(accs)
                    if (glyph != null) t.addItem(TextElement2(glyph, accX, y - 0.6 * space, sz), g2)
                }
            }

            // Dots
            if (n.dots > 0 && n.type > 2) {
                // Dots sit right of the number, closer for digit 1, with each further dot one
                // staff space beyond the last.
                var currentStaffX = space * if (jiansu == 1) 0.55 else 0.65
                val dotY = y - 0.3 * realFontSize
                for (ii in 0 until n.dots) {
                    t.addItem(TextElement2(Glyphs.ART_staccato.symbol(), currentStaffX, dotY, space), g2)
                    currentStaffX += t.prop.staffSpace
                }
            }

            // Upper octave dots above the number
            if (scoreOctave > 4) {
                // Each octave above 4 adds a dot above the number. y rises 0.25 space per dot, so
                // the later y -= realFontSize clears them.
                val extra = scoreOctave - 4
                val offset = space * 0.25
                val dotX = space * if (jiansu == 1) 0.275 else 0.2
                for (idx in 0 until extra) {
                    t.addItem(TextElement2(Glyphs.ART_staccato.symbol(), dotX, y - realFontSize, space * 0.9), g2)
                    y -= offset
                }
            }
            y -= realFontSize

            // Solfege
            if (singScore && n.grace == null && i == 0 && elems.size == 1) {
                // Only a single non-grace note in sing view gets its syllable, drawn 3.5 staff
                // spaces above endY. y then rises 2.4 staff spaces so later marks stack above it.
                drawSolfegeName(t, g, endY - t.prop.staffSpace * 3.5, jiansu, space)
                y -= t.prop.staffSpace * 2.4
            }
        }

        // Notation pairs of the first element, placed above the drawn marks
        var topY = y + 0.1 * realFontSize
        // Only the first element's pairs are drawn here; pairs on other chord members are not
        // drawn by this method.
        val n0 = elems[0]
        val n0Pairs = n0.pairs
        if (n0Pairs != null) {
            drawNotationPairs(t, g, n0Pairs, n, endY, topY)
            // Half a font size is reserved above the pairs for the articulations that follow.
            topY -= realFontSize * 0.5
        }

        // Returned to drawJianpuNote as the topY for drawArticulations.
        return topY
    }

    /** Draw notation pairs (slurs, ties, tuplets, tremolos, slides). */
    fun drawNotationPairs(t: StaffRow, g: ShapeGroup, pairs: List<NotePair>, n: MeasureNote, noteY: Double, topY: Double) {
        for (pr in pairs) {
            // Each pair type goes to its own renderer. All are placed at topY except slides, which
            // use noteY.
            when (pr.pairType) {
                PairType.slur, PairType.tied -> {
                    NotationRenderer.drawSlur(t, g, pr, false, topY)
                }
                PairType.tuplet -> {
                    TieRenderer.drawTie(t, g, pr, topY, true)
                }
                PairType.tremolo -> {
                    // A missing count draws no strokes.
                    val tNum = pr.num ?: 0
                    // Strokes start 2.3 staff spaces right of the note, one more for type 1.
                    // Example with staffSpace 10 and an undotted type 2: x is 23 and y is noteY -
                    // 3 + 8 = noteY + 5.
                    var grace_x = t.prop.staffSpace * 2.3
                    if (n.type == 1) grace_x += t.prop.staffSpace
                    val width = 2 * t.prop.staffSpace
                    var tremeNoteY = noteY - t.prop.staffSpace * 0.3
                    // Dotted notes below type 4 move right past the dot. Dotted notes of type 4
                    // and above, and undotted notes below type 4, drop by 0.8 staff space.
                    if (n.dots > 0) {
                        if (n.type < 4) {
                            grace_x += t.prop.staffSpace * 1.2
                        } else {
                            tremeNoteY += t.prop.staffSpace * 0.8
                        }
                    } else if (n.type < 4) {
                        tremeNoteY += t.prop.staffSpace * 0.8
                    }
                    drawGraceNotes(t, g, tNum, grace_x, tremeNoteY, width)
                }
                PairType.slide -> {
                    LineRenderer.drawPairLine(t, g, pr, noteY)
                }
                PairType.wavyLine, PairType.glissando -> {
                    // Drawn by drawArticulations
                }
                else -> {
                    // Any other pair type is only logged.
                    Log2.instance().error("melneFen.drawNoteJianpu", "Todo to draw jianpu pair:" + pr.pairType)
                }
            }
        }
    }

    /**
     * Draws the note at noteIdx into a new note group. Order: rest or numbers first, then beams,
     * then articulations stacked from the returned topY, then lyrics. jianpuBeams are this note's
     * underline segments and keyFifths is the active key.
     */
    /** A note of a jianpu measure, in the measure's key. */
    fun drawMeasureNote(t: StaffRow, measGroup: ShapeGroup, measure: MusMeasure, restWidth: Double, noteIdx: Int,
                        trackBase: Int, jianpuBeams: List<BeamSegment>, partIndex: Int) =
        drawJianpuNote(t, measGroup, measure, restWidth, noteIdx, trackBase, jianpuBeams, measure.curFifths)

    fun drawJianpuNote(
        t: StaffRow,
        measGroup: ShapeGroup,
        measure: MusMeasure,
        restWidth: Double,
        noteIdx: Int,
        trackBase: Int,
        jianpuBeams: List<BeamSegment>,
        keyFifths: Int) {

        val n = measure.notes[noteIdx]
        // Skip notes on hidden staves
        if (n.staff <= t.staffOffsets.size && t.staffOffsets[n.staff - 1] < 0.0) {
            // A negative offset marks a hidden staff; staves past the end of the offset list are
            // still drawn.
            return
        }

        val colX = n.colx
        var x = colX ?: n.x
        // The base number size is three staff spaces; grace notes and chords scale it down.
        val fontSize = t.prop.staffSpace * 3.0

        val noteIds = mutableListOf<String>()
        // The track id is trackBase plus the note's 1-based staff, and it is shared by the note's
        // shapes, beams and lyrics.
        val nid = NoteIds.trackId(trackBase + n.staff - 1)
        noteIds.add(nid)
        if (n.rest != null) {
            noteIds.add("restNoteId")
        }

        // The group sits at the note's x, so contents of g use coordinates relative to it; beams
        // and grace hooks go to measGroup and add x themselves.
        val g = ShapeGroup(x, 0.0, "note")
        t.addToGroup(g, measGroup, noteIds)
        val ntColor = n.color
        if (ntColor != null) {
            // A note colour applies to the whole group.
            g.color = ntColor.toInt()
        }

        // endY is the baseline derived from the note's staff and vertical position.
        val endY = RenderUtil.getStaffPosition(t, n.ticksStaff, n.staff, t.prop.staffSpace)
        var finalY = endY
        var noteFontSize = fontSize

        val grace = n.grace
        if (grace != null) {
            // Grace notes are drawn at 0.55 size, lifted 1.8 staff spaces and nudged left by a
            // fifth of the reduced size.
            noteFontSize *= 0.55
            finalY = endY - t.prop.staffSpace * 1.8
            x -= noteFontSize * 0.2

            if (jianpuBeams.isNotEmpty()) {
                // Short hook lines beside the grace note
                val eid = n.elems?.lastOrNull()?.id ?: "none"
                val belongNoteId = NoteIds.belongNoteId(eid)
                val notenids = listOf<String>(belongNoteId, nid)
                val beamSegment = jianpuBeams.first()
                // Hooks sit below the grace number, lower by 0.3 staff space for each beam
                // segment.
                val beamY = finalY + t.prop.staffSpace * 0.3 * jianpuBeams.size + t.prop.staffSpace * 0.4
                // After-graces get a short slant ending at x + 0.4 staff space, then a leftward
                // tick. Other graces hook at the end of the first beam segment, pointing left when
                // slur is R and right otherwise.
                if (grace.after) {
                    val x2 = x + t.prop.staffSpace * 0.6
                    val ex2 = x + t.prop.staffSpace * 0.4
                    t.addToGroup(LineElement(x2, beamY - t.prop.staffSpace * 0.4, ex2, beamY, 1.0), measGroup, notenids)
                    t.addToGroup(LineElement(ex2, beamY, ex2 - t.prop.staffSpace * 0.5, beamY, 1.0), measGroup, notenids)

                } else {
                    val x2 = x + beamSegment.endX - t.prop.staffSpace * 0.5
                    val ex2 = x + beamSegment.endX - t.prop.staffSpace * 0.3
                    t.addToGroup(LineElement(x2, beamY - t.prop.staffSpace * 0.4, ex2, beamY, 1.0), measGroup, notenids)
                    if (n.slur == "R") {
                        t.addToGroup(LineElement(ex2, beamY, ex2 - t.prop.staffSpace * 0.5, beamY, 1.0), measGroup, notenids)
                    } else {
                        t.addToGroup(LineElement(ex2, beamY, ex2 + t.prop.staffSpace * 0.5, beamY, 1.0), measGroup, notenids)
                    }
                }
            }
        }

        //　从当前音符到下一个音符，或到小节末尾
        val nextNoteX =
            if ((noteIdx < measure.notes.size - 1) && (measure.notes[noteIdx + 1].staff == n.staff)) {
                // Only a following note on the same staff counts.
                measure.notes[noteIdx + 1].x
            } else {
                // If it's the last note, use a default offset
                if (measure.rbar != null) {
                    // With a right barline the span stops one staff space before the measure
                    // width; otherwise it stops half a staff space before.
                    measure.width - t.prop.staffSpace
                } else {
                    measure.width - t.prop.staffSpace / 2 // Default offset if next note position is not known
                }
            }

        // enX is the previous same-staff note's x, or 0 for the first note; drawArticulations uses
        // it to shift some marks between notes.
        val enX: Double = if (noteIdx > 0 && measure.notes[noteIdx - 1].staff == n.staff) {
            measure.notes[noteIdx - 1].x
        } else {
            0.0
        }

        val topY: Double

        val elems = n.elems
        // Hidden notes skip their numbers and rest marks but still get articulations and lyrics,
        // with topY left at finalY.
        if (!n.hide && n.rest != null) {
            x = drawMeasureRest(t, g, n, finalY, restWidth, noteFontSize, nextNoteX, trackBase)
            // A rest can sit at colx, so the group moves to the returned x.
            g.x = x
            // Rests reserve one full font size above the line.
            topY = finalY - noteFontSize
        } else if (!n.hide && elems != null) {
            if (elems.size > 1)
                // Chords use 0.9 size here, and drawChordNotes then scales by 0.8 again.
                noteFontSize *= 0.9
            topY = drawChordNotes(t, g, n, finalY, noteFontSize, keyFifths, trackBase)
        } else {
            topY = finalY
        }
        // Beams for this note
        if (!n.hide && jianpuBeams.isNotEmpty()) {
            val eid = n.elems?.lastOrNull()?.id ?: "none"
            val belongNoteId = NoteIds.belongNoteId(eid)
            val notenids = listOf<String>(belongNoteId, nid)
            val smallNote = n.grace != null
            // Beams go into measGroup at the note's x, not into g.
            drawBeams(t, measGroup, x, finalY, jianpuBeams, notenids, smallNote, n.color?.toInt())
        }

        // Grace notes use a fixed articulation size of 2.8 staff spaces rather than the shrunk
        // font size.
        drawArticulations(t, g, n, enX, nextNoteX, finalY, topY,
                if (n.grace != null) t.prop.staffSpace * 2.8 else noteFontSize)

        val lys = n.lyrics
        if (lys != null) {
            // Lyrics go to the measure group under the note's track id.
            RenderUtil.drawLyrics(t, measGroup, lys, n.staff, nid)
        }
    }

    /** Accidental to show for a note, relative to the key signature (or absolute in fixed-do mode). */
    fun resolveAccidental(t: StaffRow, keyFifths: Int, elem: NoteElem, step: Int): AccType? {
        // In fixed-do mode the accidental comes from alter alone, ignoring both the written
        // accidental and the key.
        if (t.prop.displayMode == ScoreViewBase.DisplayMode2.JianPuFixDo) {
            return when (elem.alter) {
                1 -> AccType.Sharp
                -1 -> AccType.Flat
                2 -> AccType.DoubleSharp
                -2 -> AccType.DoubleFlat
                else -> null
            }
        }
        // Otherwise only a written accidental is shown; when there is none, nothing is shown.
        val acc = elem.acc ?: return null
        val accType = acc.type ?: return null
        if (keyFifths != 0) {
            // Steps altered by the key signature, in sharp order; flat keys use it reversed
            val sharpOrder = listOf(4, 1, 5, 2, 6, 3, 7)
            // For sharp keys the first keyFifths entries are the steps the key raises; flat keys
            // read the list from the end. Example: keyFifths 2 covers steps 4 and 1.
            for (idx in 0 until abs(keyFifths)) {
                // On a raised step the written accidental is shown one semitone lower relative to
                // the key: with keyFifths 2, step 1 and a written Natural, the result is Flat.
                if (keyFifths > 0 && step == sharpOrder[idx]) {
                    return when (accType) {
                        AccType.Natural -> AccType.Flat
                        AccType.DoubleSharp -> AccType.Sharp
                        AccType.Sharp -> AccType.Natural
                        AccType.Flat -> AccType.DoubleFlat
                        else -> accType
                    }
                } else if (keyFifths < 0 && step == sharpOrder[6 - idx]) {
                    // On a lowered step it is shown one semitone higher: keyFifths -1 matches step
                    // 7, where a written Flat becomes Natural.
                    return when (accType) {
                        AccType.Natural -> AccType.Sharp
                        AccType.Sharp -> AccType.DoubleSharp
                        AccType.Flat -> AccType.Natural
                        AccType.DoubleFlat -> AccType.Flat
                        else -> accType
                    }
                }
            }
        }
        // Steps outside the key signature keep their written accidental.
        return accType
    }

    /** Draw the articulations of a note, then its jianpu fingerings. */
    fun drawArticulations(t: StaffRow, g: ShapeGroup, n: MeasureNote, prevX: Double, nextX: Double, staffY: Double,
                          topY: Double, size: Double) {
        // With no articulations there are no fingerings either, since both come from the same
        // list.
        val arts = n.arts ?: return
        val jfers = ArrayList<NoteArt>()
        // curY is the stacking height: most articulations are drawn at curY and then lift it by
        // step.
        var curY = topY
        for (art in arts) {
            // Outside Normal view only V marks are drawn.
            if (t.prop.viewMode != ScoreViewBase.ViewMode.Normal && art.artType != ArtType.V) {
                continue
            }
            if (art.artType == ArtType.fingering && art.value != null) {
                // A fingering is kept only when its flag and the setting are both true or both not
                // true; null counts as not true.
                val chineseFinger = t.prop.fingerSetting.chineseFinger
                // Only fingerings whose style matches the setting
                if (!(chineseFinger == true && art.chineseFinger == true)
                        && (chineseFinger == true || art.chineseFinger == true)) {
                    continue
                }
                // Collected fingerings still run through the rest of this loop.
                jfers.add(art)
            }
            // Colour comes from the per-type colour first, then the red value for types in
            // redArts, and otherwise is none.
            var color: Int? = ArtRenderer.artColors[art.artType]
            if (color == null) {
                color = if (ArtRenderer.redArts.contains(art.artType)) -65536 else null
            }
            var ratio = 0.7
            // Default stacking step: 0.7 size for largeArts, 0.5 size for mediumArts, 0.35 size
            // otherwise.
            var step = if (largeArts.contains(art.artType)) size * 0.7 else if (mediumArts.contains(art.artType)) size * 0.5 else 0.35 * size
            var artX: Double
            // A posX within (-10, 20] means the default position of 0. A posX outside that range
            // is an explicit offset, and the mark takes no stacking height.
            if (!(art.posX <= -10.0) && !(art.posX > 20.0)) {
                artX = 0.0
            } else {
                artX = art.posX
                step = 0.0
            }
            val type = art.artType
            val artSize: Double
            var artY: Double
            when (type) {
                ArtType.dieyin, ArtType.H -> {
                    step = size * 0.7
                    artSize = size
                    artY = curY
                }
                ArtType.h, ArtType.sanduwanyin -> {
                    artY = staffY - t.prop.staffSpace * 1.5
                    // Non-grace notes are shifted by half the distance from the note's x back to
                    // the previous note's x plus 0.2 staff space.
                    val shift = if (n.grace != null) 0.0 else (prevX + t.prop.staffSpace * 0.2 - n.x) / 2
                    artSize = size
                    artX += shift
                }
                ArtType.V, ArtType.breath_mark -> {
                    artY = staffY - t.prop.staffSpace * 1.5
                    // In other views V is drawn 1.5 times larger and one staff space left of posX.
                    if (t.prop.viewMode != ScoreViewBase.ViewMode.Normal) {
                        artX = art.posX - t.prop.staffSpace
                        artSize = size * 1.5
                    } else {
                        artX = art.posX
                        artSize = size
                    }
                }
                ArtType.T, ArtType.K, ArtType.dayin -> {
                    artX += if (n.grace != null) 0.0 else t.prop.staffSpace * 0.3
                    step = size * 0.7
                    artSize = size
                    artY = curY
                }
                ArtType.huashe -> {
                    artX += if (n.grace != null) 0.0 else t.prop.staffSpace * 0.2
                    step = size * 0.6
                    artSize = size
                    artY = curY
                }
                ArtType.staccatissimo, ArtType.spiccato -> {
                    artSize = 2.0 * size
                    // x and step scale with the doubled size.
                    artX = artSize * 0.07
                    step = artSize * 0.3
                    artY = curY
                }
                ArtType.staccato -> {
                    artX = size * 0.175
                    artSize = size
                    artY = curY
                }
                ArtType.tenuto -> {
                    artX = size * 0.1
                    artSize = size
                    artY = curY
                }
                ArtType.turn, ArtType.inverted_turn, ArtType.delayed_inverted_turn -> {
                    artX -= size * 0.15
                    artSize = size
                    artY = curY
                }
                ArtType.falloff, ArtType.doit, ArtType.plop, ArtType.scoop -> {
                    artX = t.prop.staffSpace * 1.5
                    artY = staffY - t.prop.staffSpace * 0.5
                    // A falloff below type 4 moves toward the next note, ending 2.5 staff spaces
                    // before it.
                    if (type == ArtType.falloff && n.type < 4) {
                        artX = nextX - n.x - t.prop.staffSpace * 2.5
                    }
                    artSize = size
                    step = 0.0
                }
                ArtType.inverted_mordent, ArtType.mordent -> {
                    artX -= t.prop.staffSpace * 0.1
                    artY = curY - t.prop.staffSpace * 0.3
                    artSize = size * 0.7
                }
                ArtType.qianwanyin, ArtType.houwanyin -> {
                    step = t.prop.staffSpace * 0.5
                    artSize = size
                    artY = curY
                }
                ArtType.slideup, ArtType.slidedown -> {
                    // Unless posX exceeds 4, the slide is placed left at -0.2 size instead of 0.7
                    // size.
                    if (!(art.posX > 4.0)) {
                        ratio = -0.2
                    }
                    artX = size * ratio
                    artY = staffY - t.prop.staffSpace * 1.9
                    artSize = 1.2 * size
                    step = 0.0
                }
                ArtType.chaZhiJiQiao, ArtType.houBoYin -> {
                    artSize = size * 0.8
                    artY = curY
                }
                ArtType.qiangChan, ArtType.ruoChan -> {
                    // Unless posX exceeds 4, the mark is placed left at -0.7 size; dotted notes
                    // push it right by 0.2 of its size.
                    if (!(art.posX > 4.0)) {
                        ratio = -0.7
                    }
                    artX = size * ratio
                    artSize = size * 1.5
                    if (n.dots > 0) {
                        artX += 0.2 * artSize
                    }
                    artY = staffY
                }
                ArtType.chanyin, ArtType.xuZhiChanYin -> {
                    val endX = if (n.type >= 4) artX + t.prop.staffSpace * 1.5
                            else nextX - n.x - t.prop.staffSpace * 1.5
                    if (type == ArtType.chanyin) {
                        LineRenderer.drawWavyLine(t, g, artX, endX, curY, curY, 0.0, -65536)
                        // These lines take no stacking height.
                        continue
                    }
                    ArtRenderer.drawVibratoLine(t, g, artX, endX, curY, size * 0.7, -65536)
                    continue
                }
                else -> {
                    artSize = size
                    artY = curY
                }
            }

            val limitY = art.limitY
            // limitY caps how far below staffY the mark may go. When the cap is exceeded, curY
            // resets to it so later marks stack from there, and grace notes add half the size.
            if (limitY != null && artY > staffY + limitY) {
                curY = staffY + limitY
                artY = if (n.grace != null) artSize * 0.5 + curY else curY
            }

            // Types named Zheng go to their own renderer and then lift curY by step.
            if (type.name.startsWith("Zheng")) {
                ArtRenderer.drawZhengArt(t, g, type, 0.0, staffY, artY, artSize)
            } else {
                // Tries drawSpanArt, then drawSymbolArt. Only when both return false does the mark
                // fall through to bracket, unstress, glyph, arpeggio or text handling, and success
                // in either reaches the shared curY -= step.
                if (!ArtRenderer.drawSpanArt(t, g, type, 0.0, artY, topY, arts, color, artSize)
                        && !ArtRenderer.drawSymbolArt(t, g, type, artX, artY,
                                if (type == ArtType.dieyin) artSize * 0.5 else artSize * 0.65, null, art)) {
                    // A tall right parenthesis on a note of type 4 or below is placed just before
                    // the next note.
                    val bracketX = if (n.type <= 4 && type == ArtType.parenRightTall) nextX - n.x - 0.8 * artSize else art.posX
                    // A true result ends this mark without lifting curY.
                    if (ArtRenderer.drawBracketArt(t, g, type, bracketX, staffY - artSize, artSize)) {
                        continue
                    }
                    if (type == ArtType.unstress) {
                        val unstressTxt = TextElement2(Glyphs.ART_unstress.symbol(), artX + 0.4 * artSize,
                                artY - 0.3 * artSize, artSize * 0.5)
                        // The unstress glyph is turned upside down.
                        unstressTxt.rotation = 180.0
                        t.addItem(unstressTxt, g)
                        continue
                    }
                    val artText = art.text
                    // Text articulations that carry text skip the glyph branch and are written as
                    // text below.
                    if (type != ArtType.textArt || artText == null) {
                        var glyph = Glyphs.glyphOf(type)
                        if (type == ArtType.fermata) {
                            glyph = Glyphs.ART_FERMATAUp
                            artX = -t.prop.staffSpace * 0.4
                            // Fermata lifts curY an extra 0.3 step, so together with the later
                            // step it takes 1.3 steps of height.
                            curY -= 0.3 * step
                        } else if (type == ArtType.accent_staccato) {
                            glyph = Glyphs.ART_accent
                        } else if (type == ArtType.up_bow) {
                            artX = 0.15 * artSize
                            step = artSize * 0.6
                            glyph = if (art.up) Glyphs.ART_BOWUP else Glyphs.ART_BOWUP_BELOW
                        } else if (type == ArtType.down_bow) {
                            artX = 0.1 * artSize
                            step = artSize * 0.6
                            glyph = Glyphs.ART_BOWDOWN
                        }
                        if (glyph != null) {
                            val artTxt = TextElement2(glyph.symbol(), artX, artY, artSize * 0.65, color)
                            if (type == ArtType.H || type == ArtType.sanduwanyin) {
                                artTxt.bold = true
                            }
                            t.addItem(artTxt, g)
                            // Glyph marks lift curY here and skip the shared step at the end of
                            // the loop.
                            curY -= step
                            continue
                        }
                        if (type == ArtType.arpeggiate) {
                            val atZero = art.posX == 0.0
                            val space = t.prop.staffSpace
                            val lineX = if (atZero) -space else space * -0.7
                            // The arpeggio runs from topY down to one staff space below staffY; a
                            // cross-staff arpeggio adds the first staff offset and four staff
                            // spaces.
                            var lineLength = staffY - topY + t.prop.staffSpace
                            if (art.spanStaff != null) {
                                lineLength += t.staffOffsets[0] + 4 * t.prop.staffSpace
                            }
                            LineRenderer.drawWavyLine(t, g, lineX, lineX, t.prop.staffSpace, lineLength, topY)
                            continue
                        }
                        // Types with no renderer and no glyph are only logged and take no height.
                        Log2.instance().error("melneFen.drawNoteJianpu", "Todo to draw art:" + type)
                        continue
                    }
                    t.addItem(TextElement2(artText, t.prop.staffSpace * 0.1, artY, artSize * 0.5), g)
                }
                curY -= step
            }
        }
        if (jfers.isNotEmpty()) {
            // Fingerings start from the final stacking height, above all articulations.
            drawFingerings(t, g, n, jfers, curY, staffY, size)
        }
    }

    /** Spacing unit for beams; smaller for grace notes. */
    fun getSpacingUnit(t: StaffRow, small: Boolean): Double {
        // Grace notes on a staffSpace of 10 or less get a fixed unit of 1.0; larger staves use 0.1
        // staff space, and normal notes 0.2. With staffSpace 20 that gives 2 for grace notes and 4
        // for normal notes.
        if (small) {
            if (!(t.prop.staffSpace > 10.0)) {
                return 1.0
            }
            return t.prop.staffSpace * 0.1
        }
        return t.prop.staffSpace * 0.2
    }

}
