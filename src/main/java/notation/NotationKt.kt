/*
 * Draws connecting marks between two note positions on a ScoreElement: straight or dashed pair
 * lines with optional text, and wavy lines built from repeated wave glyphs. Every y is shifted by
 * ynoteOffset. An end on another staff moves down by the last spacing entry times staff2.
 * drawWaveLineForPair works out a NotePair's end point and then hands off to drawWaveLine.
 */
package notation

import app.score.Glyphs
import draw.graphics.LineElement
import draw.graphics.ScoreElement
import draw.graphics.ShapeGroup
import draw.graphics.TextElement2
import kotlin.math.abs
import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.sin
import tags.ElementTags
import melnefen.model.LineType
import melnefen.model.NotePair

fun ScoreElement.drawPairLine(noteGroup: ShapeGroup, pair: NotePair, ynoteOffset: Double) {
    if (pair.text != null) {
        // The label sits 10 units above the line's start point.
        val tex = TextElement2(pair.text, pair.x1, ynoteOffset + pair.y1 - 10)
        addElement(tex, noteGroup)
    }
    var y2 = pair.y2
    if (pair.staff2 != null) {
        y2+= spacing[spacing.size-1]*pair.staff2!!
    }
    val pline = LineElement(pair.x1,ynoteOffset+pair.y1, pair.x2,ynoteOffset+y2)
    if (pair.lineType == LineType.dashed)
        pline.dashed = true
    addElement(pline, noteGroup)
}

fun ScoreElement.drawWaveLine(
    noteGroup: ShapeGroup, x1: Double, x2: Double, y1: Double, y2: Double,
    ynoteOffset: Double, color: Int? = null, size: Double? = null
) {
    val wavesize =
        if (size != null) size else (if (prop.isCompact()) prop.baseSize() * 1.3 else prop.baseSize() * 2)

    val gapWave = if (prop.isCompact()) wavesize * 0.55 else wavesize * 0.55

    var x = x1
    var y = ynoteOffset + y1

    val groupWave =  ShapeGroup(0.0, 0.0,"waveline")
    // The wave glyphs go into their own group under noteGroup, tagged grace, so they stay
    // together.
    addToGroup(groupWave,noteGroup, ElementTags.of("grace"))

    if (x1 == x2) {
        // Vertical and horizontal runs draw ile+1 glyphs, counting both ends. With gapWave 5.5 and
        // a length of 12, ile is 2 and the glyphs sit at 0, 5.5 and 11.
        val ile = ((abs(y1-y2)/gapWave)).toInt()
        for (i in 0 .. ile) {
            val wave = TextElement2(Glyphs.ART_WAVE_Ver.symbol(), x, y)
            wave.color = color
            wave.setSize(wavesize)

            addElement(wave, groupWave)
            y += if (y2 < y1) -gapWave else gapWave
        }
    }else if (y1 == y2){
        val ile = ((abs(x1-x2)/gapWave)).toInt()
        for (i in 0 .. ile) {
            val wave = TextElement2(Glyphs.ART_WaveHor.symbol(), x, y)
            wave.color = color
            wave.setSize(wavesize)

            addElement(wave, groupWave)
            x += gapWave
        }
    }else{
        // formula: x = l*cos(a), y = l*sin(a), a = atan(y/x)

        val l = x2-x
        val a = atan((y2-y1)/l)

        val xw = gapWave*cos(a)
        val yw = gapWave*sin(a)

        val ile = (l/ cos(a)/gapWave).toInt()
        val ang = 180*a/3.1415926

        for (i in 0 until ile) {
            val wave = TextElement2(Glyphs.ART_WaveHor.symbol(), x, y)
            wave.color = color
            wave.setSize(wavesize)
            wave.setRotation(ang)
            addElement(wave, groupWave)
            x += xw
            y += yw
        }
    }
}

fun ScoreElement.drawWaveLineForPair(
    noteGroup: ShapeGroup, pair: NotePair,
    ynoteOffset: Double
) {
    // contx and conty override the end point. A given conty also replaces the staff2 shift.
    val x2 = pair.contx ?: pair.x2
    val y2 = pair.conty
        ?: (pair.y2 + if (pair.staff2 != null) spacing[spacing.size-1]*pair.staff2!! else 0.0)
    drawWaveLine(noteGroup, pair.x1,x2,pair.y1,y2,ynoteOffset)
}
