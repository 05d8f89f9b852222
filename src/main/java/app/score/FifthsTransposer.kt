/*
 * Transposes a score by key signature. It keeps two stripped baseline copies, resets a live score
 * from the chosen one, then moves every note, key signature and chord symbol by a staff-line
 * offset and corrects the accidentals. changeFifths is the entry point: it picks the baseline,
 * computes the semitone change and calls restoreScore, so each transposition starts from the
 * untouched original instead of stacking on the last one. It then walks lines, staves and
 * measures, calling transposeStep at each key change and adjustAlter for each pitch. Baseline and
 * live score are matched by part, measure, note and element index, and ScoreLayout layout passes
 * run only when isJP is false.
 */
package app.score

import common.log.Log2
import kotlin.math.abs
import melnefen.model.AccType
import melnefen.model.MusScoreData

class FifthsTransposer(wxpScore: MusScoreData, jpScore: MusScoreData)
{
    /**
     * Stripped copy taken at construction and only read in this class, so it stays the reference
     * that restoreScore copies from; its fifths is the origin of every transposition.
     */
    private var wxpScore = wxpScore.copyStripped()
    private var jpScore = jpScore.copyStripped()
    /**
     * Baseline for the current call; changeFifths sets it before calling restoreScore, which reads
     * from it.
     */
    var currentScore: MusScoreData = this.wxpScore
        private set

    companion object
    {
        // Maps a signed semitone alteration to its AccType, e.g. -2 to DoubleFlat.
        val accidentals = mapOf(
            -1 to AccType.Flat, -2 to AccType.DoubleFlat, -3 to AccType.TripleFlat,
            1 to AccType.Sharp, 2 to AccType.DoubleSharp, 3 to AccType.TripleSharp
        )

        val fifthOrder = listOf(4, 1, 5, 2, 6, 3, 7)  //升号顺序(F C G D A E B)对应的step值
        // Index 0 is C; callers add 1 when they pass an index as a step.
        val stepNames  = listOf("C", "D", "E", "F", "G", "A", "B")  //C=1
    }

    /** 根据调号变化的幅度和音符位置来调整alter
     *
     * @diff: 变调到新调后，调号相对于原调的变化幅度，单位为五度，可正可负
     * @step: 音符的step值, 范围1~7
     * @alter: 音符的变音值, 升半音1，2升半音2等 */
    fun adjustAlter(diff: Int, step: Int, alter: Int): Int
    {
        var alter = alter
        val d1 = fifthOrder.indexOf(step)  //step在升号顺序中的位置
        // Steps outside 1 to 7 are returned unchanged.
        if(d1 < 0) return alter
        if(diff > 0)
        {
            // With diff sharps added, the first diff entries of fifthOrder gain a sharp: diff=2
            // raises F (index 0) and C (index 1) and leaves G (index 2) alone.
            if(diff > d1) alter += 1
            // Past seven added sharps the order wraps and those steps gain a second sharp: diff=9
            // raises F and C by 2.
            if(diff > 7 && diff-7 > d1) alter += 1
        } else
        {
            // Flats are added in the reverse order B E A D G C F, so d2 is the position in flat
            // order: B gives 0 and F gives 6, and diff=-1 lowers only B.
            val d2 = 6-d1
            if(diff < -d2) alter -= 1
            if(diff < -7 && diff+7 < -d2) alter -= 1
        }

        return alter
    }

    data class ChangeFifthsResult(val newFifth: Int, val lineOffset: Int)
    /** 把调号移动fifthsShift个五度, 返回新调号和音符line的偏移量
     *  @fifths: 原调号
     *  @fifthsShift: +1=升5度,-1=降5度
     *  @alterShift: 半音变化量, 决定line偏移的方向
     *  @oct: 八度变化量 */
    fun transposeStep(fifths: Int, fifthsShift: Int, alterShift: Int, oct: Int): ChangeFifthsResult
    {
        var newFifths = fifths + fifthsShift
        // Keeps the key within -7..7 by moving to the key twelve fifths away, e.g. 6 + 3 = 9
        // becomes -3.
        if (newFifths > 7) newFifths -= 12
        else if (newFifths < -7) newFifths += 12

        // The +7 offset turns keys -7..7 into indexes 0..14 of ScoreLayout.sharpOrder, and the
        // difference of the two entries is the raw line shift.
        var diff = ScoreLayout.sharpOrder[newFifths + 7] - ScoreLayout.sharpOrder[fifths + 7]
        if(alterShift < 0 && diff > 0) diff -= 7   //降调时line只能下移
        else if(alterShift > 0 && diff < 0) diff += 7  //升调时line只能上移

        // Each octave adds seven lines, so oct=1 with diff=2 gives lineOffset 9.
        return ChangeFifthsResult(newFifths, oct * 7 + diff)
    }

    /** 把staff.fifths, elem的line,step,acc等初始化成currentScore的值 */
    private fun restoreScore(score: MusScoreData, isJP: Boolean)
    {
        score.fifths = currentScore.fifths

        // The first line uses the score key. Each later staff starts from the same-index staff on
        // the previous line, already restored by this loop, then takes the last key change found
        // in that line's measures m1..m2 of the baseline part.
        score.lines.forEachIndexed {li, line ->
            line.lineStaves.forEachIndexed { i, staff ->
                if(li == 0) staff.fifths = score.fifths
                else
                {
                    val preLine = score.lines[li-1]
                    // A staff with no same-index staff on the previous line keeps its current
                    // fifths.
                    if(i < preLine.lineStaves.size)
                    {
                        var sfifths = preLine.lineStaves[i].fifths

                        //线谱行中每一个五线谱,都跟踪自已的Part
                        val spart = currentScore.parts[staff.parti]
                        for(j in preLine.m2 downTo preLine.m1) //上一行m2到m1所有小节,取最近一个fifths
                        {
                            val measureFifths = spart.measures[j].fifths
                            if(measureFifths != null)
                            {
                                sfifths = measureFifths.fifths
                                break
                            }
                        }
                        staff.fifths = sfifths
                    }
                }
            }
        }

        score.parts.forEachIndexed {i, part ->
            val bpart = currentScore.parts[i]
            // Only fields present on both sides are copied; a null on either side leaves the live
            // value as it is.
            if(part.transpose != null && bpart.transpose != null)
            {
                part.transpose!!.chromatic = bpart.transpose!!.chromatic
            }
            part.measures.forEachIndexed { j, measure ->
                val bpMeasure = bpart.measures[j]

                if(measure.fifths != null && bpMeasure.fifths != null)
                {
                    measure.fifths!!.fifths = bpMeasure.fifths!!.fifths
                    measure.fifths!!.cancel = bpMeasure.fifths!!.cancel
                }

                // Notes are paired by index; live notes beyond the baseline count are logged and
                // skipped.
                measure.notes.forEachIndexed { k, m ->
                    if(k >= bpMeasure.notes.size)
                    {
                        Log2.getLog().e("melnefen", "restoreScore m:${j}, n:${k}, measure.notes.size=${measure.notes.size} bpMeasure.notes.size=${bpMeasure.notes.size}")
                    } else
                    {
                        val bpNote = bpMeasure.notes[k]

                        if(m.elems != null && bpNote.elems != null)
                        {
                            // Elements are paired by index with the baseline note's elems.
                            for (i in 0 until m.elems!!.size) {
                                val elem = m.elems!![i]
                                val bpElem = bpNote.elems!![i]

                                elem.line = bpElem.line
                                elem.step = bpElem.step
                                elem.octave = bpElem.octave
                                elem.alter = bpElem.alter
                                // A null baseline acc leaves the live acc as it is; otherwise a
                                // copy() is stored rather than the baseline object.
                                bpElem.acc?.let { elem.acc = it.copy() }

                                if(elem.pairs != null && bpElem.pairs != null)
                                {
                                    elem.pairs!!.forEachIndexed { index, slurEnd ->
                                        val bpSlurEnd = bpElem.pairs!![index]
                                        slurEnd.y1 = bpSlurEnd.y1
                                        slurEnd.y2 = bpSlurEnd.y2
                                    }
                                }
                            }

                            //初始化stem的x,y
                            if(m.stem != null && bpNote.stem != null)
                            {
                                m.stem!!.x = bpNote.stem!!.x
                                m.stem!!.y = bpNote.stem!!.y
                            }

                            //初始化beams的y
                            if(m.beams != null && bpNote.beams != null)
                            for (i in 0 until m.beams!!.size) {
                                val beam = m.beams!![i]
                                val bpBeam = bpNote.beams!![i]
                                beam.startY = bpBeam.startY
                                beam.endY = bpBeam.endY
                            }
                        }

                        // 初始化arts的y坐标
                        if(m.arts != null && bpNote.arts != null)
                        {
                            for(i in 0 until m.arts!!.size) {
                                // Stops at the shorter list, so extra live articulations keep
                                // their y.
                                if (i >= bpNote.arts!!.size) break
                                val art = m.arts!![i]
                                val bpArt = bpNote.arts!![i]
                                art.y = bpArt.y
                            }
                        }
                    }
                }

                // Chord root and bass spellings are reset so that the step arithmetic in
                // changeFifths starts from the baseline names.
                if(measure.harmonys != null && bpMeasure.harmonys != null)
                {
                    measure.harmonys!!.forEachIndexed {k, harmony ->
                        val bpHarmony = bpMeasure.harmonys!![k]
                        harmony.root.step = bpHarmony.root.step
                        harmony.root.alter = bpHarmony.root.alter
                        if(harmony.bass != null && bpHarmony.bass != null)
                        {
                            harmony.bass!!.step = bpHarmony.bass!!.step
                            harmony.bass!!.alter = bpHarmony.bass!!.alter
                        }
                    }
                }
            }
        }
    }

    //fifths或octave为null时, 沿用score当前的值; 返回半音变化量
    fun changeFifths(score: MusScoreData, fifths: Int?, octave: Int?, isJP: Boolean): Int
    {
        // Must be set before restoreScore, which copies from it.
        currentScore = if(isJP) jpScore else wxpScore
        var newFifths = fifths?: score.fifths
        var newOctave = octave?: score.octave

        // The origin is always the wxp baseline key, even when isJP is true.
        val origFifths = wxpScore.fifths
        Log2.getLog().i("melnefen", "newFifth = ${newFifths} origFifths=${origFifths}")
        // Semitone shift taken from ScoreLayout.flatOrder and folded into -6..6 below to pick the
        // nearer direction: a raw 8 becomes -4.
        var change = ScoreLayout.flatOrder[newFifths + 7] - ScoreLayout.flatOrder[origFifths + 7]
        // Shift in fifths, passed to transposeStep at every key change.
        val fifthsDiff = newFifths - origFifths
        if (change > 6) change -= 12
        else if (change < -6) change += 12

        // e.g. change -4 with octave 1 gives 8.
        val newSemitone = change+newOctave*12  //最后的半音变幅

        // Resetting first makes repeated calls absolute, so each call transposes from the baseline
        // and not from the previous result.
        restoreScore(score, isJP)

        score.fifths = newFifths
        score.octave = newOctave
        // A zero shift leaves the score as restored, with only fifths and octave updated.
        if(newSemitone == 0) return 0

        var oct = 0

        score.lines.forEach { line ->
            line.lineStaves.forEach { staff ->
                val part = score.parts[staff.parti]
                if(part.measures.isEmpty()) return@forEach

                // restoreScore has just reset this to the baseline key for the line.
                var lastFifth = staff.fifths //原来的,未改动的fifth
                staff.fifths = newFifths

                // Each accidental in the key signature counts as 10 width units: going from 1 to 3
                // sharps gives 20, and delta spreads the opposite change over the measure width.
                var numWidth = (abs(newFifths) - abs(lastFifth))*10
                var delta = -numWidth / part.measures[line.m1].width
                var adjustLayout: Boolean = false
                var adjustLineLeft: Boolean = false
                // Covers m1 up to, but not including, m2.
                for (m in line.m1 until line.m2)
                {
                    if (m >= part.measures.size) break
                    val measure = part.measures[m]

                    if(measure.harmonys != null && measure.harmonys!!.isNotEmpty()) adjustLayout = true
                    if(measure.ends != null || measure.pdirs != null) adjustLayout = true

                    // Measure 0 is handled even without a key element, so oct and newFifths are
                    // set before any notes are moved.
                    if (measure.fifths != null || m == 0) {
                        lastFifth = measure.fifths?.fifths?: lastFifth

                        // lastFifth is the measure's baseline key; change fixes the direction of
                        // the line shift and newOctave adds whole octaves.
                        val res = transposeStep(lastFifth, fifthsDiff, change, newOctave)

                        if (newFifths != 0 && res.newFifth == 0) measure.fifths?.let { it.cancel = -newFifths } //明确显示升降号已取消

                        // cancel counts the naturals shown for dropped accidentals: going from 3
                        // sharps to 1 sharp gives -2, to a flat key gives -3, and gaining sharps
                        // gives 0.
                        if (newFifths >= 0) //如果本调是升号调
                        {
                            if (res.newFifth >= newFifths) measure.fifths?.let { it.cancel = 0 }
                            else if (res.newFifth >= 0) measure.fifths?.let { it.cancel = res.newFifth - newFifths }
                            else measure.fifths?.let { it.cancel = -newFifths } //如果变调后是降号调,把本调升号取消了
                        }
                        else
                        {
                            // Mirror for flat keys: going from -3 to -1 gives 2.
                            if (res.newFifth <= newFifths) measure.fifths?.let { it.cancel = 0 }
                            else if (res.newFifth <= 0) measure.fifths?.let { it.cancel = res.newFifth - newFifths }
                            else measure.fifths?.let { it.cancel = -newFifths  }
                        }

                        // newFifths carries into later measures and staves, so the next key
                        // change's cancel is measured from this transposed key.
                        newFifths = res.newFifth
                        oct = res.lineOffset

                        // Width change is recomputed for this key change and used by the note x
                        // shift below.
                        numWidth = (abs(newFifths) - abs(lastFifth))*10
                        delta = -numWidth / measure.width

                        measure.fifths?.fifths = res.newFifth
                        if (m == line.m1) staff.fifths = res.newFifth
                    }

                    if (measure.notes.isNotEmpty()) {
                        measure.notes.forEach { note ->
                            if(!isJP && (m == line.m1 || measure.fifths != null))
                                // Only the first measure of a line or a key-change measure moves
                                // notes: each x gains the width change plus a share proportional
                                // to its position.
                                note.x += (numWidth + note.x*delta)

                            note.elems?.let { elems ->
                                note.lyrics?.let { adjustLineLeft = true }

                                elems.forEach { elem ->
                                    elem.line += oct
                                    // The same line offset is added to step, which is then folded
                                    // into 1..7 with an octave carry.
                                    elem.step += oct

                                    // e.g. step 5 + 4 = 9 gives octave +1 and step 2; step 14
                                    // gives octave +1 and step 0, which becomes 7 below.
                                    if (elem.step > 7) {
                                        elem.octave += (elem.step - 1) / 7
                                        elem.step %= 7
                                    } else if (elem.step <= 0) {
                                        // e.g. step -1 gives octave -1 and step 6; step -7 gives
                                        // octave -2 and step 7.
                                        elem.octave -= 1
                                        if (elem.step <= -7) elem.octave += elem.step / 7
                                        elem.step = elem.step % 7 + 7
                                    }

                                    if (elem.step == 0) elem.step = 7
                                    // The accidental count changes by the transposed key minus the
                                    // baseline key; a missing alter counts as 0.
                                    elem.alter = adjustAlter(newFifths - lastFifth, elem.step, elem.alter?: 0)
                                }
                            }
                        }

                        // Stems are recomputed from the moved note lines, then the key signature
                        // is applied with the transposed key.
                        if (!isJP) ScoreLayout.adjustStems(measure)
                        ScoreLayout.applyKeySignature(measure, newFifths)
                    }

                    if (measure.harmonys != null) {
                        measure.harmonys!!.forEach { harmony ->
                            var step = stepNames.indexOf(harmony.root.step) + oct + 70  //保证是正值
                            // e.g. root G (index 4) with oct 1 gives 75 % 7 = 5, spelled A.
                            step %= 7
                            harmony.root.step = stepNames[step]
                            val oldAlter = harmony.root.alter ?: 0
                            // step+1 converts the 0-based name index to adjustAlter's 1-based
                            // step.
                            val newAlter = adjustAlter(newFifths - lastFifth, step+1, oldAlter)
                            harmony.root.alter = newAlter

                            if(harmony.bass != null)
                            {
                                step = stepNames.indexOf(harmony.bass!!.step) + oct + 70 //保证是正值
                                step %= 7
                                harmony.bass!!.step = stepNames[step]
                                val newAlter2 = adjustAlter(newFifths - lastFifth, step+1, harmony.bass!!.alter)
                                harmony.bass!!.alter = newAlter2
                            }
                        }
                    }
                }

                if(!isJP)
                {
                    // Lyrics, chord symbols, ends or directions found while scanning the line
                    // trigger these layout passes after all its measures are moved.
                    if (adjustLineLeft) ScoreLayout.adjustLineLeft(part, line)
                    if (adjustLayout) ScoreLayout.alignLineLevels(part, line)
                }
            }
        }
        // Returned in semitones, including whole octaves.
        return newSemitone
    }
}
