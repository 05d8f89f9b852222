/*
 * Places clef glyphs on a row. clefLabelPosition turns a clef type into glyph text and a vertical
 * offset from the staff top. drawClef adds the staff's top, shifts and shrinks small clefs, and
 * adds the glyph plus any "15" octave mark at index firstIndex + staffNumber - 1. drawClefs draws
 * each clef of a list at the same x.
 */
package score.draw

import app.score.ClefType
import app.score.Glyphs
import common.log.Log2
import draw.graphics.ShapeGroup
import draw.graphics.StaffRow
import draw.graphics.TextElement2
import melnefen.model.ClefSpec

/**
 * Staff line each clef sits on, used as y = lineSpace - (line - 4) * lineSpace. For example, Alto
 * (3) gives 2 line spaces and Bass1 (1) gives 4.
 */
private val clefLines: Map<ClefType, Int> = mapOf(
    ClefType.Alto to 3,
    ClefType.UpAlto to 4,
    ClefType.DownDownAlto to 1,
    ClefType.DownAlto to 2,
    ClefType.UpUpAlto to 5,
    ClefType.Percussion to 3,
    ClefType.Bass3 to 3,
    ClefType.Bass2 to 2,
    ClefType.Bass1 to 1,
    ClefType.Treble1 to 1,
)

fun clefLabelPosition(clef: ClefType, lineSpace: Double): Pair<String, Double> {
    var y = 1 * lineSpace
    val line = clefLines[clef]
    if (line != null) {
        y -= (line - 4) * lineSpace
    } else {
        // For clefs without a line entry, TAB ends at 2.5 line spaces, the treble family at 3, and
        // all others at 1.
        y += when (clef) {
            ClefType.TAB -> lineSpace * 1.5
            ClefType.Treble,
            ClefType.Treble8va,
            ClefType.Treble8vb,
            ClefType.Treble15va,
            ClefType.Treble15vb -> {
                lineSpace * 2
            }
            else -> 0.0
        }
    }
    // When clefGlyph has no glyph, any type whose name contains "Bass" falls back to the bass
    // glyph and everything else to the middle glyph.
    val str = Glyphs.clefGlyph(clef) ?: if (clef.name.contains("Bass")) {
        Glyphs.ClefBass.text()
    } else {
        Glyphs.ClefMiddle.text()
    }
    return Pair(str, y)
}

fun StaffRow.drawClef(group: ShapeGroup, clef: ClefSpec, x: Double,
                     firstIndex: Int, small: Boolean = false, extraOffset: Double? = null) {
    if (clef.clefType == ClefType.None) return

    val clefDesc: Pair<String, Double> = clefLabelPosition(clef.clefType, prop.lineSpace)
    val str = clefDesc.first
    var y = clefDesc.second

    // staffNumber is 1-based. Past the known offsets, y stays relative to the row and only an
    // error is logged.
    if (clef.staffNumber <= spacing.size) {
        y += spacing[clef.staffNumber - 1]
    } else {
        Log2.getInstance().error("melneFen.drawMeasure", "error, no staffOffset for clef")
    }

    var fontSize = prop.lineSpace * 2
    var x = x + clef.offsetY
    // Small clefs use a 0.75 font and move 2.5 line spaces left. extraOffset applies only when
    // offsetY is zero.
    if (small) {
        fontSize *= 0.75
        x -= prop.lineSpace * 2.5
        if (extraOffset != null && clef.offsetY == 0.0) {
            x -= extraOffset
        }
    }
    val index = firstIndex + clef.staffNumber - 1
    addItem(group, TextElement2(str, x, y, fontSize), index)
    // Only the 15va/15vb variants get a "15" mark, placed in proportion to fontSize and added at
    // the same index as the clef glyph.
    val octaveMark: TextElement2? = when (clef.clefType) {
        ClefType.Treble15va -> TextElement2("15", x + 0.3 * fontSize, y - 2.3 * fontSize, 0.8 * fontSize)
        ClefType.Treble15vb -> TextElement2("15", x + 0.3 * fontSize, y + 1.9 * fontSize, 0.8 * fontSize)
        ClefType.Bass15va -> TextElement2("15", x, y - 0.5 * fontSize, 0.8 * fontSize)
        ClefType.Bass15vb -> TextElement2("15", x, y + 1.5 * fontSize, 0.8 * fontSize)
        else -> null
    }
    octaveMark?.let { addItem(group, it, index) }
}

fun StaffRow.drawClefs(group: ShapeGroup, clefs: List<ClefSpec>, x: Double,
                      firstIndex: Int, small: Boolean = false, extraOffset: Double? = null) {
    for (clef in clefs) {
        drawClef(group, clef, x, firstIndex, small, extraOffset)
    }
}
