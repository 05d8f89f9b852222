/*
 * The measure layout passes of ScoreLayoutKt3 under the object name the transposer calls.
 */
package app.score

import melnefen.model.MusLine
import melnefen.model.MusMeasure
import melnefen.model.MusPart

object ScoreLayout {
    val sharpOrder: List<Int> get() = app.score.sharpOrder
    val flatOrder: List<Int> get() = app.score.flatOrder

    fun adjustStems(measure: MusMeasure) = measure.adjustStems()

    fun applyKeySignature(measure: MusMeasure, fifths: Int) = measure.applyKeySignature(fifths)

    fun adjustLineLeft(part: MusPart, line: MusLine) = part.adjustLineLeft(line)

    fun alignLineLevels(part: MusPart, line: MusLine) = part.alignLineLevels(line)
}
