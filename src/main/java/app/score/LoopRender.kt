/*
 * Draws an A-B loop on the score: a start marker, an end marker and a shaded background across the
 * bars between them. The Editor extensions keep each endpoint as a bar index, a beat and an
 * optional fractional offset (startA/endA/doubleA for the start, startB/endB/doubleB for the end).
 * updateLoopStart and updateLoopEnd change one endpoint, and swap the two when the new point
 * crosses the other one. They then call refreshLoops, which redraws both markers through
 * drawLoopMarker and then rebuilds the background. Everything drawn is tagged "loopA", "loopB" or
 * "loopBgId", and each redraw clears its tag first, so repeated refreshes replace the old shapes
 * instead of stacking them.
 */
package app.score

import app.color.Argb
import com.galnero.melnefen.view.ScoreViewBase.BarlineStyle
import draw.graphics.BoxElement
import draw.graphics.PathElement
import draw.graphics.Path2 as PathSegment
import draw.graphics.Path2.PathCommand as Command
import draw.graphics.ShapeGroup
import draw.graphics.TextElement
import melnefen.model.MusRect

/**
 * Path for two outward chevrons joined by a horizontal stroke, centred on the origin and spanning
 * ±7.8 by ±5.2; drawLoopLabel scales it, so with the default width 5 it spans about ±20.3
 * horizontally.
 */
val segmentsA = listOf(
    PathSegment(Command.M, listOf(-3.9, -5.2)),
    PathSegment(Command.L, listOf(-7.8, 0.0)),
    PathSegment(Command.L, listOf(-3.9, 5.2)),
    PathSegment(Command.M, listOf(3.9, -5.2)),
    PathSegment(Command.L, listOf(7.8, 0.0)),
    PathSegment(Command.L, listOf(3.9, 5.2)),
    PathSegment(Command.M, listOf(-7.8, 0.0)),
    PathSegment(Command.L, listOf(7.8, 0.0))
)

/**
 * The same pair of chevrons without the joining stroke, spanning ±6 by ±4; the MidArrow style
 * fills it white on top of the bracket.
 */
val segmentsB = listOf(
    PathSegment(Command.M, listOf(-3.0, -4.0)),
    PathSegment(Command.L, listOf(-6.0, 0.0)),
    PathSegment(Command.L, listOf(-3.0, 4.0)),
    PathSegment(Command.M, listOf(3.0, -4.0)),
    PathSegment(Command.L, listOf(6.0, 0.0)),
    PathSegment(Command.L, listOf(3.0, 4.0))
)

/**
 * Outline of a 63 by 121 box whose corners are rounded on the left (x = 0) and whose edge at x =
 * 63 is straight; the start marker places it left of the bar line, so the straight edge faces the
 * line.
 */
val segmentsC = listOf(
    PathSegment(Command.M, listOf(63.0, 0.0)),
    PathSegment(Command.L, listOf(15.399999999999999, 0.0)),
    PathSegment(Command.C, listOf(10.0, 0.0, 8.100000000000001, 0.557, 6.140000000000001, 1.60279622)),
    PathSegment(Command.C, listOf(4.200000000000003, 2.64863878, 2.6499999999999986, 4.18337022, 1.6027962000000002, 6.13892578)),
    PathSegment(Command.C, listOf(0.5570000000000022, 8.09448133, 0.0, 10.0341988, 0.0, 15.3833112)),
    PathSegment(Command.L, listOf(0.0, 105.6)),
    PathSegment(Command.C, listOf(0.0, 111.0, 0.5569537000000011, 112.905519, 1.6027962000000002, 114.861074)),
    PathSegment(Command.C, listOf(2.6499999999999986, 116.81663, 4.183370199999999, 118.351361, 6.138925800000003, 119.397204)),
    PathSegment(Command.C, listOf(8.100000000000001, 120.443046, 10.034198799999999, 121.0, 15.383311200000001, 121.0)),
    PathSegment(Command.L, listOf(63.0, 121.0)),
    PathSegment(Command.L, listOf(63.0, 121.0)),
    PathSegment(Command.L, listOf(63.0, 0.0)),
    PathSegment(Command.Z, emptyList())
)

/**
 * Mirror image of segmentsC, rounded on the right with a straight edge at x = 0, used for the end
 * marker placed to the right of the bar.
 */
val segmentsD = listOf(
    PathSegment(Command.M, listOf(0.0, 0.0)),
    PathSegment(Command.L, listOf(47.6, 0.0)),
    PathSegment(Command.C, listOf(52.966, 0.0, 54.9, 0.557, 56.8610742, 1.60279622)),
    PathSegment(Command.C, listOf(58.8166298, 2.64863878, 60.3513612, 4.18337022, 61.3972038, 6.13892578)),
    PathSegment(Command.C, listOf(62.4430463, 8.09448133, 63.0, 10.0341988, 63.0, 15.3833112)),
    PathSegment(Command.L, listOf(63.0, 105.616689)),
    PathSegment(Command.C, listOf(63.0, 110.965801, 62.4430463, 112.905519, 61.3972038, 114.861074)),
    PathSegment(Command.C, listOf(60.3513612, 116.81663, 58.8166298, 118.351361, 56.8610742, 119.397204)),
    PathSegment(Command.C, listOf(54.9055187, 120.443046, 52.9658012, 121.0, 47.6166888, 121.0)),
    PathSegment(Command.L, listOf(0.0, 121.0)),
    PathSegment(Command.L, listOf(0.0, 121.0)),
    PathSegment(Command.L, listOf(0.0, 0.0)),
    PathSegment(Command.Z, emptyList())
)

/**
 * Nulls only the two bar indices; beats and offsets stay set, but drawing and the swap checks both
 * need a non-null bar index, so nothing is shown until a new position is set.
 */
fun Editor.clearLoops() {
    startA = null; startB = null
    prop.removeItem("loopA"); prop.removeItem("loopB"); prop.removeItem("loopBgId")
}

/**
 * Returns false when the bar index is past the last column or the start is unchanged; otherwise it
 * stores the start, redraws and returns true.
 */
fun Editor.updateLoopStart(barIndex: Int, beat: Int, offset: Double?): Boolean {
    if (barIndex >= prop.displayColumns.size) return false
    // 新位置在终点之后: 原终点变为起点, 新位置变为终点
    if (startB != null && endB != null && (barIndex > startB!! || (barIndex == startB && beat > endB!!))) {
        startA = startB; endA = endB; doubleA = doubleB
        startB = barIndex; endB = beat; doubleB = offset; refreshLoops(); return true
    }
    if (startA == barIndex && endA == beat && doubleA == offset) return false
    startA = barIndex; endA = beat; doubleA = offset
    refreshLoops(); return true
}

/**
 * Mirror of updateLoopStart for the end point, with the same false and true results.
 */
fun Editor.updateLoopEnd(barIndex: Int, beat: Int, offset: Double?): Boolean {
    if (barIndex >= prop.displayColumns.size) return false
    // 新位置在起点之前: 原起点变为终点, 新位置变为起点
    if (startA != null && endA != null && (barIndex < startA!! || (barIndex == startA && beat < endA!!))) {
        startB = startA; endB = endA; doubleB = doubleA
        startA = barIndex; endA = beat; doubleA = offset; refreshLoops(); return true
    }
    if (startB == barIndex && endB == beat && doubleB == offset) return false
    startB = barIndex; endB = beat; doubleB = offset
    refreshLoops(); return true
}

/**
 * Stores the style and colours only; they take effect on the next refreshLoops.
 */
fun Editor.setLoopStyle(style: BarlineStyle, bgColor: Int, loopColor: Int, offset: Double?) {
    this.bgColor = bgColor; this.loopColor = loopColor; loopStyle = style; styleOffset = offset
}

fun Editor.refreshLoops() {
    drawLoopBackground()
}

fun Editor.drawLoopMarker(index: Int, start: Boolean) {
    // An out-of-range index draws nothing and leaves the previous marker in place.
    if (index < 0 || index >= prop.displayColumns.size) return
    val bar = prop.displayColumns[index]
    // Marker height: drawn from y = -20, it reaches 20 below minWidth.
    val loopW = bar.minWidth + 40.0
    val x = if (start) {
        if (doubleA == null) {
            val beat = endA ?: 0
            // Start x sits 10 left of the beat's note offset. Beat 0 or an out-of-range beat falls
            // back to 0, the bar's left edge. Example: offsets [12, 40, 70] and beat 1 give 30.
            if (beat > 0 && beat < bar.noteOffset.size) bar.noteOffset[beat] - 10.0 else 0.0
        } else {
            bar.baseline * doubleA!!
        }
    } else {
        if (doubleB == null) {
            val beat = endB ?: -1
            (if (beat >= 0 && beat < bar.noteOffset.size - 1) bar.noteOffset[beat + 1] - 1.0 else bar.barEnd) - 5.0
        } else {
            bar.baseline * doubleB!!
        }
    }

    val name = "loop" + (if (start) "A" else "B")
    prop.removeItem(name)
    // If the bar has no ShapeGroup, the old marker is already removed and none is drawn.
    val group = prop.itemGroups[measGroupId(index)]?.first() as? ShapeGroup ?: return
    prop.markDirty(group)
    val lColor = loopColor ?: Argb.rgb(0x4E, 0x99, 0x6A)

    when (loopStyle) {
        BarlineStyle.RepeatBarline -> {
            // A 5-wide thick bar and a 2-wide thin bar. For a start marker they are at x-5..x and
            // x+2..x+4; for an end marker at x..x+5 and x-5..x-3. The thin bar always lies on the
            // loop's inner side.
            val w1 = 5.0; val x1 = if (start) x - w1 else x
            prop.render(BoxElement(MusRect(x1, 0.0, w1, bar.minWidth)).also { it.fillColor = lColor }, group, setOf(name))
            val w2 = 2.0; val x2 = if (start) x + w2 else x - w1
            prop.render(BoxElement(MusRect(x2, 0.0, w2, bar.minWidth)).also { it.fillColor = lColor }, group, setOf(name))
            // 每行五线谱画反复记号的两个点
            for (line in (index.staffRow() ?: return).musLine.distances) {
                val staffY = line.staffY; val dotX = if (start) x + 4 * w2 else x - w1 - w2 * 2
                prop.render(TextElement(dotX, staffY + 15.0, w2).also { it.strokeColor = lColor }, group, setOf(name))
                prop.render(TextElement(dotX, staffY + 25.0, w2).also { it.strokeColor = lColor }, group, setOf(name))
            }
        }
        BarlineStyle.TopArrow -> {
            // Vertical stroke from -10 to minWidth + 20. A foot 15 wide (h2 + w1) starts at x - 5
            // at the bottom.
            val w1 = 5.0; val h1 = loopW - 10.0
            prop.render(BoxElement(MusRect(x, -10.0, w1, h1)).also { it.fillColor = lColor }, group, setOf(name))
            val w2 = 5.0; val h2 = w2 * 2
            prop.render(BoxElement(MusRect(x - h2 / 2, bar.minWidth + 20, h2 + w1, w2)).also { it.fillColor = lColor }, group, setOf(name))
        }
        BarlineStyle.MidArrow -> {
            val w1 = 5.0
            prop.render(BoxElement(MusRect(x, -20.0, w1, loopW)).also { it.fillColor = lColor }, group, setOf(name))
            // Vertical stroke from -20 to minWidth + 20, capped top and bottom by bars 15 wide
            // starting at x - 5.
            val w2 = w1 * 2; val x2 = x - w2 / 2; val h2 = w2 + 5.0
            prop.render(BoxElement(MusRect(x2, -20.0, h2, 5.0)).also { it.fillColor = lColor }, group, setOf(name))
            prop.render(BoxElement(MusRect(x2, bar.minWidth + 20, h2, w1)).also { it.fillColor = lColor }, group, setOf(name))

            // 括号路径按 63 x 121 绘制, 按行高缩放
            val iW = 6 * prop.lineHeight / 121.0; val iH = 121.0 * iW; val iX = 63.0 * iW
            // Example: lineHeight 10 gives iW ≈ 0.496, iH = 60 and iX ≈ 31.2. The bracket is
            // centred vertically on minWidth; it sits left of x for a start marker and right of
            // the 5-wide stroke for an end marker.
            val iLeft = if (start) x - iX else x + w1; val iY = (bar.minWidth - iH) / 2
            val p1 = PathElement(iLeft, iY, if (start) segmentsC else segmentsD).also { it.color = lColor; it.scaleX = iW; it.scaleY = iW }
            prop.render(p1, group, setOf(name))
            // w3 is half the bracket's width, so the white chevrons start at its horizontal
            // middle, iX below its top.
            val w3 = iX / 2; val iY2 = iY + 2 * w3
            // -1 为不透明白色
            prop.render(PathElement(iLeft + w3, iY2, segmentsB).also { it.scaleX = 3.0; it.fillColor = -1; it.scaleY = w3 / 10; it.closed = true }, group, setOf(name))
            // MidArrow and the default style return early, so only RepeatBarline and TopArrow get
            // the label.
            return
        }
        else -> {
            drawBar(index, MusRect(x, -20.0, 5.0, loopW), lColor, name)
            return
        }
    }
    drawLoopLabel(5.0, this, group, name, x, lColor)
}

fun drawLoopLabel(width: Double, editor: Editor, group: ShapeGroup, name: String, x: Double, lColor: Int) {
    // With the width 5 passed by drawLoopMarker, fSize is 13, so the arrow's vertical scale h2 is
    // exactly 1.
    val fSize = width + 8.0
    editor.prop.render(TextElement(x + width / 2, -20.0, fSize).also { it.strokeColor = lColor }, group, setOf(name))
    val w2 = 2.6; val h2 = fSize / 13
    editor.prop.render(PathElement(x + width / 2, -20.0, segmentsA).also { it.scaleX = w2; it.scaleY = h2; it.fillColor = Argb.rgb(0xBC, 0xB9, 0xB3); it.closed = true }, group, setOf(name))
}

fun Editor.drawLoopBackground() {
    // Each marker is redrawn whenever its bar index is set, even if the other endpoint is missing.
    startA?.let { drawLoopMarker(it, true) }
    startB?.let { drawLoopMarker(it, false) }

    prop.removeItem("loopBgId")
    // The background needs all four of bar and beat for both ends; otherwise it stays cleared.
    val barA = startA ?: return; val beatA = endA ?: return
    val barB = startB ?: return; val beatB = endB ?: return

    // 从起点小节到终点小节逐个画背景, xEnd 为左边界, xStart 为宽度
    for (i in barA..barB) {
        val bar = prop.displayColumns[i]
        var xStart = bar.barEnd
        var xEnd = 0.0
        if (i == barA) {
            // First bar: the left edge is lineHeight before the start beat, plus 4, or 4 when the
            // beat is out of range. The width runs to the baseline. Example: offset 40 and
            // lineHeight 10 give left 34 and width baseline - 34.
            xEnd = (if (beatA >= 0 && beatA < bar.noteOffset.size) bar.noteOffset[beatA] - prop.lineHeight else 0.0) + 4
            xStart = bar.baseline - xEnd
        }
        if (i == barB) {
            // Last bar: the width reaches lineHeight past the midpoint between the end beat and
            // the next one. Example: offsets [12, 40, 70] and beat 1 give 55 + 10 = 65. The last
            // beat gives barEnd - lineHeight.
            xStart = if (beatB >= 0 && beatB < bar.noteOffset.size - 1)
                (bar.noteOffset[beatB] + bar.noteOffset[beatB + 1]) / 2 + prop.lineHeight
            else bar.barEnd - prop.lineHeight
            xStart -= xEnd
        }

        (prop.itemGroups[measGroupId(i)]?.first() as? ShapeGroup)?.also { group ->
            prop.markDirty(group)
            // The box extends lineHeight above and below the bar. Bars in the middle keep left 0
            // and width barEnd.
            prop.addItem(BoxElement(MusRect(xEnd, -prop.lineHeight, xStart, bar.minWidth + 2 * prop.lineHeight)).also {
                // The default colour has alpha 0x37, below 0xFF, so the bars under it show
                // through.
                it.fillColor = bgColor ?: Argb.argb(0x37, 0xED, 0xA7, 0x4A)
            }, group, setOf("loopBgId"), 0)
        }
    }
}
