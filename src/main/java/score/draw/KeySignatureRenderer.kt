/*
 * Builds key signatures. In staff notation these are sharps or flats, optionally preceded by
 * naturals that cancel the previous key. In numbered notation the key is a "1= X" label.
 * drawKeySignature picks the mode. For staves, it finds each clef's staff top and calls
 * drawFifthsAccidentals, which places keyAccidentalShapes' elements in a "fifths" subgroup at (x,
 * top).
 */
package score.draw

import app.score.ClefType
import app.score.Glyphs
import common.log.Log2
import com.galnero.melnefen.view.ScoreViewBase
import draw.graphics.Element
import draw.graphics.ScoreElement
import draw.graphics.ShapeGroup
import draw.graphics.StaffRow
import draw.graphics.TextElement2
import melnefen.model.ClefSpec

/**
 * One vertical step per successive accidental, in half line spaces. Larger values sit higher,
 * because top = size - offset * lineSpace / 2.
 */
private val sharpPositions: Map<ClefType, IntArray> = mapOf(
    ClefType.Treble to intArrayOf(4, 1, 5, 2, -1, 3, 0),
    ClefType.Bass to intArrayOf(2, -1, 3, 0, -3, 1, -2),
    ClefType.Alto to intArrayOf(3, 0, 4, 1, -2, 2, -1),
    ClefType.UpAlto to intArrayOf(-2, 2, -1, 3, 0, 4, 1),
    ClefType.DownDownAlto to intArrayOf(-1, -4, 0, -3, 1, -2, -5),
    ClefType.DownAlto to intArrayOf(2, -2, 3, -1, -4, 0, -3),
    ClefType.UpUpAlto to intArrayOf(0, 4, 1, 5, 2, 6, 3),
)

private val flatPositions: Map<ClefType, IntArray> = mapOf(
    ClefType.Treble to intArrayOf(0, 3, -1, 2, -2, 1, -3),
    ClefType.Bass to intArrayOf(-2, 1, -3, 0, -4, -1, -5),
    ClefType.Alto to intArrayOf(-1, 2, -2, 1, -3, 0, 3),
    ClefType.UpAlto to intArrayOf(1, 4, 0, 3, -1, 2, -2),
    ClefType.DownDownAlto to intArrayOf(-5, -2, 1, -3, 0, -4, -1),
    ClefType.DownAlto to intArrayOf(-3, 0, -4, -2, 3, -2, 2),
    ClefType.UpUpAlto to intArrayOf(3, 6, 2, 5, 1, 4, 0),
)

/**
 * Both lists are indexed by fifths + 7, covering -7..7.
 */
private val keyNames: List<String> = listOf(
    "1= C", "1= G", "1= D", "1= A", "1= E", "1= B", "1= F",
    "1= C", "1= G", "1= D", "1= A", "1= E", "1= B", "1= F", "1= C"
)

private val jianPuDegrees: List<Int> = listOf(11, 6, 1, 8, 3, 10, 5, 0, 7, 2, 9, 4, 11, 6, 1)

/**
 * The sign of fifths picks the table, and zero uses the flat table.
 */
fun accidentalOffsets(clef: ClefType, fifths: Int): IntArray? {
    return (if (fifths > 0) sharpPositions else flatPositions)[clef]
}

fun keyAccidentalShapes(
    fifths: Int, cancel: Int, clef: ClefType?, lineSpace: Double
): List<Element>? {
    // Percussion and TAB clefs get no key signature.
    if (clef == null || clef == ClefType.Percussion || clef == ClefType.TAB) return null
    // Octave variants reuse the positions of their base clef.
    val mappedClef: ClefType = when (clef) {
        ClefType.Treble8va, ClefType.Treble8vb, ClefType.Treble15va, ClefType.Treble15vb -> ClefType.Treble
        ClefType.Bass8va, ClefType.Bass8vb, ClefType.Bass15va, ClefType.Bass15vb -> ClefType.Bass
        else -> clef
    }
    val offsets = accidentalOffsets(mappedClef, fifths)
    if (offsets == null) {
        Log2.getInstance().error("melneFen.drawMeasure", "Error not support fifths($fifths) of clef: $clef")
        return null
    }
    val accStr = if (fifths > 0) Glyphs.ACCSharp.text() else Glyphs.ACCFlat.text()
    val abs = Math.abs(fifths)
    // More accidentals than the table holds (seven) are rejected.
    if (abs > offsets.size) {
        Log2.getInstance().error("melneFen.drawMeasure", "not support fifths:$fifths")
        return null
    }
    val list = ArrayList<Element>()
    var dx = 0.0
    // Naturals come first, and dx advances one line space per glyph. With opposite signs every
    // cancelled accidental gets a natural. Otherwise only those beyond the new count do: fifths 2
    // with cancel 5 draws naturals for indices 2..4, then two sharps.
    if (cancel != 0) {
        val cancelOffsets = accidentalOffsets(mappedClef, cancel)
        if (cancelOffsets != null) {
            var cancelCount = Math.abs(cancel)
            if (cancelCount > offsets.size) {
                Log2.getInstance().error("melneFen.drawMeasure", "not support fifths:$fifths cancelAll:$cancel")
                // An oversized cancel is clamped to six naturals rather than rejected.
                cancelCount = 6
            }
            // naturals already covered by same-direction accidentals are skipped
            val start = if (fifths * cancel < 0) 0 else abs
            for (index in start until cancelCount) {
                val size = 2.0 * lineSpace
                // Example with lineSpace 10: size is 20, so offset 4 gives top 0 and offset -1
                // gives top 25.
                val top = size - (cancelOffsets[index] * lineSpace) / 2.0
                list.add(TextElement2(Glyphs.ACCNatural.text(), dx, top, size))
                dx += lineSpace
            }
        }
    }
    for (index in 0 until abs) {
        val size = 2.0 * lineSpace
        val top = size - (offsets[index] * lineSpace) / 2.0
        list.add(TextElement2(accStr, dx, top, size))
        dx += lineSpace
    }
    return list
}

fun StaffRow.drawKeySignature(
    measGroup: ShapeGroup,
    fifths: Int,
    cancel: Int,
    list: List<ClefSpec>?,
    firstIndex: Int,
    lineSpace: Double,
    x: Double,
    y: Double?,
    transpose: Int?
) {
    // Numbered mode always returns here. JianPuFixDo forces fifths to 0, and a missing y defaults
    // to the single-line height minus two line spaces.
    val numbered = prop.isNumbered
    if (numbered) {
        drawNumberedKey(
            measGroup,
            if (prop.displayMode == ScoreViewBase.DisplayMode2.JianPuFixDo) 0 else fifths,
            lineSpace, x, y ?: (getSingleLineHeight() - 2 * lineSpace), firstIndex, transpose
        )
        return
    }
    // Nothing is drawn without clefs, or when there is neither a key nor a cancel.
    if (list == null || (fifths == 0 && cancel == 0)) return
    for ((index, clef) in list.withIndex()) {
        // A missing or negative staff top skips the clef. The item index uses the clef's position
        // in the list, not its staffNumber.
        val topOpt = spacing.getOrNull(clef.staffNumber - 1)
        if (topOpt != null && topOpt >= 0) {
            drawFifthsAccidentals(this, measGroup, fifths, cancel, clef.clefType, x, topOpt, firstIndex + index)
        }
    }
}

fun ScoreElement.drawNumberedKey(
    measGroup: ShapeGroup, fifths: Int,
    lineSpace: Double, x: Double, y: Double, index: Int, transpose: Int?
) {
    var idx = fifths
    if (transpose != null) {
        // Adding 120 keeps the sum non-negative before % 12 for transposes down to -120. For
        // example, fifths 0 (degree 0) with transpose 2 gives degree 2, which is first found at
        // index 9, so idx is 2 and the label is "1= D".
        val degree = (transpose + jianPuDegrees[fifths + 7] + 120) % 12
        // indexOf returns the first match, so degrees listed twice (11, 6, 1) resolve to the lower
        // index. Degree 11, for instance, gives idx -7.
        val idxOf = jianPuDegrees.indexOf(degree)
        idx = if (idxOf >= 0) idxOf - 7 else fifths
    }
    val str = keyNames[idx + 7]
    addToGroup(TextElement2(str, x, y, 2 * lineSpace), measGroup)
    // Labels below index -1 get a flat and labels above 5 get a sharp. Everything in between adds
    // nothing beyond the label.
    val accidental: TextElement2 = if (idx < -1) {
        TextElement2(Glyphs.ACCFlat.text(), x + 2.3 * lineSpace, y - lineSpace, lineSpace)
    } else if (idx > 5) {
        TextElement2(Glyphs.ACCSharp.text(), x + 2.3 * lineSpace, y - 1.5 * lineSpace, lineSpace)
    } else return
    addItem(measGroup, accidental, index)
}

private fun drawFifthsAccidentals(
    staff: StaffRow,
    measGroup: ShapeGroup,
    fifths: Int,
    cancel: Int,
    clef: ClefType?,
    x: Double,
    y: Double,
    index: Int
) {
    // When no shapes are built, not even an empty group is added.
    val shapes = keyAccidentalShapes(fifths, cancel, clef, staff.prop.lineSpace) ?: return
    val fifthsGroup = ShapeGroup(x, y, "fifths")
    // The subgroup is attached to the row first and then filled, with each shape positioned
    // relative to (x, y).
    staff.addItem(measGroup, fifthsGroup, index)
    shapes.forEach { staff.addToGroup(it, fifthsGroup) }
}
