/*
 * Post-processes a laid-out measure: flips stems whose direction disagrees with the average line
 * offset of their notes, then moves beams, articulation marks and tuplet brackets to match.
 * adjustStems drives this work. It uses averageOffset and resolveDirection to choose a direction,
 * clampNoteOffsets to move marks, and adjustTuplets after each beam group it flips.
 * applyKeySignature decides separately which notes carry an accidental, based on the key's fifth
 * count and on what was shown earlier in the measure. The two MusPart extensions scan the measures
 * of one MusLine, from m1 up to but not including m2, and shift lyrics, harmony labels, end marks
 * and shift pairs by the line's extreme note positions.
 */
package app.score

import melnefen.model.AccType
import melnefen.model.MeasureNote
import melnefen.model.MusLine
import melnefen.model.MusMeasure
import melnefen.model.MusPart
import melnefen.model.NoteAccidental
import melnefen.model.NoteBeam
import melnefen.model.PairType
import melnefen.model.Placement

val sharpOrder = listOf(0, 4, 1, 5, 2, 6, 3, 0, 4, 1, 5, 2, 6, 3, 0)
val flatOrder = listOf(11, 6, 1, 8, 3, 10, 5, 0, 7, 2, 9, 4, 11, 6, 1)
val accidentalByAlteration = mapOf(
        -1 to AccType.Flat,
        -2 to AccType.DoubleFlat,
        -3 to AccType.TripleFlat,
        1 to AccType.Sharp,
        2 to AccType.DoubleSharp,
        3 to AccType.TripleSharp)

/**
 * 调整符杆方向，并随之调整符尾、记号及连音记号的位置
 */
fun MusMeasure.adjustStems() {
    val n = notes
    // Holds the index of the last note covered by an already processed beam group; beamed notes at
    // or before it are skipped, so each group is handled once, from its first note.
    var retIdx = -1
    n.forEachIndexed { idx, mn ->
        val es = mn.stem
        // Grace notes, notes without a stem and notes without elements are left untouched.
        if (mn.grace == null && es != null && mn.elems != null) {
            val es1 = mn.elems!!
            if (!mn.inbeam) {
                val line0 = averageOffset(mn)    // 获取平均线偏移
                if (es.stemType == Placement.up && line0 > 0) {
                    // 符杆向上，但音高比对齐线高
                    es.stemType = Placement.down    // 改变符杆方向
                    es.y = 35.0
                    mn.clampNoteOffsets()    // 调整叮铃、重音、断音记号
                } else if (es.stemType == Placement.down && line0 < 0) {
                    // 符杆向下，但大部分音符位于对齐线之上
                    es.stemType = Placement.up
                    es.y = -35.0
                    if (es1.size > 1)
                        es.y = es.y!! - (es1.last().line - es1.first().line) * 5
                    mn.clampNoteOffsets()    // 调整叮铃、重音、断音记号
                }
            } else {
                val bs = mn.beams
                // Only a note that has beams, is not the measure's last note and lies after the
                // previous group is examined.
                if (bs != null && bs.isNotEmpty()
                    && idx < n.size - 1 && idx > retIdx) {
                    // 该音符至少有一个符尾
                    val b0 = bs.first() // 分析第一个符尾
                    val rng = b0.endNumber
                    // A beamNumber of zero or less marks the start of a group; its endNumber, when
                    // set, is the index of the group's last note and becomes retIdx.
                    if (b0.beamNumber<=0) {
                        // 处理起始符尾（如果有多条，以第一条符尾为依据）
                        // 将本符尾范围内的所有音符的符杆取向和符杆长一同处理
                        retIdx = rng ?: idx
                        // The direction is decided over the whole group, and nothing below runs
                        // when it matches the current stem.
                        val dir = resolveDirection(this, mn, b0, idx)
                        if (dir != es.stemType) {
                            var align = 0.0
                            // 决定两个参数：符尾斜率，需要从结束点换算过来
                            // 决定符杆方向和初始长度：只需调整开始点的符杆，然后根据符尾斜率设置终点坐标，
                            // 然后利用符尾斜率和x轴偏移得出其余音符的符杆坐标，包括与附加符尾对齐
                            val xDef = b0.endX ?: if (rng != null)
                                n[rng].x - mn.x
                            else 10.0
                            // The horizontal run comes from endX, else the x distance to the end
                            // note, else 10, and turns the beam's y change into a slope per unit
                            // x.
                            var beamSlope = (b0.endY - b0.startY) / xDef  // 符尾斜率
                            if (rng != null) {
                                // align collects the most extreme offset of any beamed note in the
                                // group relative to the first note's first element: the minimum
                                // for an upward stem, the maximum for a downward one, starting
                                // from 0.
                                for (i in (idx + 1)..rng) {
                                    val n1 = n[i]
                                    val es1 = n1.elems
                                    if (n1.inbeam && es1 != null && es1.isNotEmpty()) {
                                        align = if (dir == Placement.up) {  // 符杆朝上
                                            // 寻找最低和最高音符以决定其对齐值
                                            val b = -5.0 * (es1.last().line - mn.elems!!.first().line)
                                            if (b < align) b else align
                                        } else {
                                            val b = -5.0 * (es1.first().line - mn.elems!!.first().line)
                                            if (b > align) b else align
                                        }
                                    }
                                }
                                // 若杆向上，则将最低点以上移动35像素，若杆向下，则将最高点以下移动35像素
                                align = if (dir == Placement.up) align - 35 else align + 35
                                // Worked example: startY 30, upward, extreme offset -10 gives
                                // align -45, then -30 - (-45) = 15, so the first beam's startY
                                // becomes -30 - 15 = -45, which is 35 beyond the extreme offset.
                                align = -b0.startY - align   // 符杆上下翻转后再方向
                                // 有结束音符时符尾取水平
                                beamSlope = 0.0
                            }
                            // Every beam of the first note is mirrored and shifted by align;
                            // without an end note align stays 0, so startY is only negated and the
                            // original slope is kept.
                            bs.forEach {    // 处理符尾
                                it.startY = -it.startY - align
                                it.endY = it.startY + (it.endX ?: (if (it.endNumber != null)
                                    n[it.endNumber!!].x - mn.x else xDef)) * beamSlope
                            }
                            es.stemType = dir
                            // b0 was already rewritten above, so the stem takes the new beam
                            // start.
                            es.y = b0.startY
                            mn.clampNoteOffsets()    // 调整叮铃、重音、断音记号
                            // 处理组内其余音符
                            rng?.let { rg ->
                                for (i in (idx + 1)..rg) {
                                    val n1 = n[i]
                                    val es1 = n1.stem
                                    val de1 = n1.elems
                                    if (n1.inbeam && es1 != null && de1 != null) {
                                        // Each following stem is placed on the sloped beam line
                                        // and shifted 5 per line that its first element differs
                                        // from the starting note's first element; with an end note
                                        // the slope is 0, so only that shift applies.
                                        es1.stemType = dir
                                        // 根据斜率计算y值
                                        es1.y = es.y!! + (n1.x - mn.x) * beamSlope +
                                                (de1.first().line - mn.elems!!.first().line) * 5
                                        val bs1 = n1.beams
                                        if (bs1 != null) {
                                            // Beams sit 8 per level beyond that point, added for
                                            // an upward stem and subtracted for a downward one,
                                            // e.g. beamNumber 0 gives start plus or minus 8.
                                            var start = b0.startY + (n1.x - mn.x)*beamSlope +
                                                    (de1.first().line - mn.elems!!.first().line) * 5
                                            bs1.forEach {
                                                it.startY = if (dir == Placement.up)
                                                    start + 8 * (it.beamNumber + 1)
                                                else start - 8 * (it.beamNumber + 1)
                                                it.endY = it.startY + (it.endX ?:
                                                (if (it.endNumber != null)
                                                    n[it.endNumber!!].x - n1.x
                                                else xDef)) * beamSlope
                                            }
                                        }
                                        n1.clampNoteOffsets()
                                    }
                                }
                            }
                            // Tuplet brackets follow the new beam start; this runs only when the
                            // group's direction actually changed.
                            adjustTuplets(mn, dir == Placement.up, b0.startY)
                        }
                    }
                }
            }
        }
    }
}

/**
 * Averages averageOffset over the starting note and every note up to endNumber that has elements,
 * using integer division, and flips the direction only when the average lies on the wrong side of
 * 0. Example: offsets 3, -1 and -4 sum to -2, and -2/3 truncates to 0, so the direction is kept.
 */
private fun resolveDirection(ms: MusMeasure, mn: MeasureNote,
                             b0: NoteBeam, idx: Int): Placement {
    var aveLine = averageOffset(mn)
    val cnt = mn.stem!!
    var dir = cnt.stemType
    val rng = b0.endNumber
    var totOff = aveLine
    var cntOff = 1
    if (rng != null) for (i in (idx + 1)..rng) {
        val mn1 = ms.notes[i]
        if (mn1.elems != null) {
            totOff += averageOffset(mn1)
            cntOff++
        }
    }
    if (cntOff>0)
        aveLine = totOff/cntOff
    if (dir == Placement.up && aveLine > 0) {
        // 在当前符尾范围内大部分音符位于对齐线之下
        dir = Placement.down    // 改变符杆方向
    } else if (dir == Placement.down && aveLine < 0) {
        // 大部分音符位于对齐线之上
        dir = Placement.up
    }
    return dir
}

/**
 * 计算该音符的平均线偏移
 */
fun averageOffset(mn: MeasureNote): Int {
    val ed = mn.elems ?: return 0
    var totOff = 0
    ed.forEach {
        totOff += it.line
    }
    return totOff/ed.size
}

/**
 * fifth is a signed count: a negative value fills accMap with -1 and a positive value fills it
 * with 1, keyed by the step values in accOrder.
 */
fun MusMeasure.applyKeySignature(fifth: Int) {
    val accMap = mutableMapOf<Int, Int>()
    // 在小节开始处标识升降号
    val accOrder = listOf(7, 3, 6, 2, 5, 1, 4)
    if (fifth < 0) {
        repeat(-fifth) {
            accMap[accOrder[it]] = -1
        }
    } else if (fifth > 0) {
        repeat(fifth) {
            // Positive counts take accOrder from its end backwards, so fifth 2 marks steps 4 and 1
            // with 1, while fifth -2 marks steps 7 and 3 with -1.
            accMap[accOrder[6 - it]] = 1
        }
    }
    // 在小节中标识临时记号
    val prvAcc = mutableMapOf<Int, Int>()
    notes.forEach { mn ->
        val ed = mn.elems ?: return@forEach
        ed.forEach {
            val alter: Int = it.alter ?: 0
            val acc: Int? = prvAcc[it.line]
            // A note is left without a sign when it repeats the alteration last recorded on its
            // line, or, if none is recorded, when the key already gives its step that alteration.
            val skip: Boolean = if (acc != null)
                acc == alter
            else
                accMap[it.step]?.equals(alter) == true
            if (skip) {
                it.acc = null
                // 当前音高与前一个已标明的音高一致，跳过
                return@forEach
            }
            // A natural sign is needed at alteration 0 when the key alters the step or the line
            // last carried a non-zero alteration; other alterations map directly to their sign,
            // and an unmapped alteration gets no sign.
            val nat = accMap[it.step] != null || (acc != null &&
                    acc != 0 && alter == 0)
            val t = accidentalByAlteration[alter] ?: if (nat) AccType.Natural else null
            if (t != null) {
                it.acc = NoteAccidental().apply {
                    accType = t
                }
            } else it.acc = null
            // The alteration is recorded even when no sign is drawn, e.g. a plain note at
            // alteration 0 with no key change sets its line to 0.
            prvAcc[it.line] = alter
            return@forEach
        }
    }
}

/**
 * 根据符杆方向调整重音、断音等记号的纵向位置
 */
fun MeasureNote.clampNoteOffsets() {
    val s = stem ?: return
    val ar = arts ?: return
    // Marks within 5 of zero are never moved. For y below -5, a stem that is not down sends values
    // above -20 to -35, and a down stem pulls values below -10 to -10. For y above 5, a down stem
    // sends values below 30 to 45; otherwise values above 20 are capped at 20. Example: y -12
    // becomes -35 with the stem up and -10 with the stem down.
    ar.forEach { ac ->
        if (ac.y < -5 && s.stemType != Placement.down) {
            if (ac.y > -20) ac.y = -35.0
        } else if (ac.y < -5 && ac.y < -10) ac.y = -10.0
        else if (ac.y > 5 && s.stemType == Placement.down) {
            if (ac.y < 30) ac.y = 45.0
        } else if (ac.y > 5 && ac.y > 20) ac.y = 20.0
    }
}

fun MusPart.adjustLineLeft(line: MusLine) {
    var aveY = -6
    // 取本行各音符首个音的最小线位置，且不大于-6
    (line.m1 until line.m2).forEach {
        val cur = measures[it].notes.minOfOrNull { mn -> mn.elems?.firstOrNull()?.line ?: 0 } ?: 0
        aveY = if (aveY>cur) cur else aveY
    }
    // baseY is at least 7.5. Below 9, meaning the lowest line is above -9, lyrics return to origY.
    // Otherwise all lyrics of a note move by the same amount, so the first lands exactly on baseY.
    // Example: lowest line -11 gives baseY 10.
    val baseY = (9-aveY)/2.0
    (line.m1 until line.m2).forEach {
        measures[it].notes.forEach { mn ->
            mn.lyrics?.let { ls ->
                val ay = baseY-ls.first().param.y
                ls.forEach { lr ->
                    if (baseY<9) {
                        lr.param.y = lr.param.origY
                        return@forEach
                    }
                    lr.param.y += ay
                }
            }
        }
    }
}

// 按本行音符的最高线位置调整和弦标识、反复线符号及shift记号的纵向位置
fun MusPart.alignLineLevels(line: MusLine) {
    var aveY = 6
    // 取本行各音符末个音的最大线位置，且不小于6
    (line.m1 until line.m2).forEach {
        val cur = measures[it].notes.maxOfOrNull { mn -> mn.elems?.lastOrNull()?.line ?: 0 } ?: 0
        aveY = if (aveY>cur) aveY else cur
    }
    val baseY = (4-aveY)/2.0
    (line.m1 until line.m2).forEach {
        // 和弦标识调整
        val ms = measures[it]
        ms.harmonys?.forEach { ha ->
            ha.posY = if (baseY<=-2) baseY-1.0 else ha.origY
        }
        // 反复线符号调整
        ms.ends?.let {
            it.y = if (baseY <= -2) baseY-1.0 else it.origY
        }
        // shift记号调整
        ms.pdirs?.forEach { pt ->
            if (pt.pairType != PairType.shift) return@forEach
            pt.y1 = if (baseY <= -2) {
                10*baseY-1.0
            } else pt.origY1
            pt.y2 = if (baseY <= -2) {
                10*baseY-1.0
            } else pt.origY2
        }
    }
}

/**
 *  将音符上第一个连音记号的纵向位置按符杆方向对齐到符尾起点
 */
fun adjustTuplets(mn: MeasureNote, up: Boolean, startY: Double) {
    mn.elems?.forEach {
        val ps = it.pairs ?: return@forEach
        // Only the first tuplet pair of each element is moved, and both of its ends get the same
        // y, e.g. startY -40 with an upward stem gives -60.
        for (p in ps) {
            if (p.pairType == PairType.tuplet) {
                // 按符杆方向在符尾起点上下偏移20
                if (!up) {
                    p.y2 = startY + 20
                    p.y1 = p.y2
                    break
                }
                if (up) {
                    p.y2 = startY - 20
                    p.y1 = p.y2
                    break
                }
            }
        }
    }
}
