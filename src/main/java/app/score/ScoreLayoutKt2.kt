/*
 * Loads overlay data from JSON strings into Editor state and draws that data over the score's
 * measures. Each loader replaces or clears its own lists, and some also clear the others, before
 * calling drawOverlays to repaint. drawOverlays picks one of two range sources and highlights each
 * range across its bars, with brackets and a practice button when noteResults is set, or
 * stuck-note labels when messyItems is set. Phrase buttons are always drawn when phrases exist.
 * Each clickable element also gets a zoomed hit rectangle in buttons.
 */
package app.score

import app.color.Colors
import draw.graphics.BoxElement
import draw.graphics.Path2
import draw.graphics.PathElement
import draw.graphics.ShapeGroup
import draw.graphics.TextElement2
import melnefen.model.MusRect

/**
 * Clears every other overlay list, so only phrases remain afterwards. Empty json clears phrases.
 * Otherwise it loads them and selects the first one. Always returns true.
 */
fun Editor.loadPhrases(json: String): Boolean {
    clefs = null
    buttons = null
    measureNotes = null
    messies = null
    if (json.isEmpty()) {
        phrases = null
    } else {
        phrases = ScorePhrases.load(json).phrases
        selectIndex(0)
    }
    drawOverlays()
    return true
}

/**
 * Keeps phrases but clears clefs, buttons and measure notes. An empty string leaves messies null.
 */
fun Editor.loadMessies(messiesJson: String): Boolean {
    clefs = null
    buttons = null
    measureNotes = null
    messies = if (messiesJson.isNotEmpty()) ScoreMessies.load(messiesJson).messies else null
    drawOverlays()
    return true
}

/**
 * Leaves the other overlays alone and has no empty-string check, so any input goes to
 * MusClef.fromJson.
 */
fun Editor.loadClefs(phraseJson: String): Boolean {
    clefs = MusClef.fromJson(phraseJson).items
    drawOverlays()
    return true
}

fun Editor.loadMeasureNotes(json: String): Boolean {
    if (json.isEmpty()) {
        measureNotes = null
    } else {
        // Measure notes accumulate: each non-empty load appends to the list, and only empty json
        // resets it.
        if (measureNotes == null) measureNotes = mutableListOf()
        measureNotes?.addAll(ScoreStuckedChords.load(json).stuckedChords)
    }
    drawOverlays()
    return true

}

/**
 * Creates the hit list on first use. Each entry holds the action key, an index and a screen-space
 * rectangle.
 */
fun Editor.addButton(btn: String, noteIndex: Int, rc: MusRect) {
    if (buttons == null) buttons = mutableListOf()
    buttons!!.add(ScoreButton(btn, noteIndex, rc))
}

fun Editor.drawBracket(
    bar: Int,
    note: Int,
    x: Double,
    tagKey: String,
    left: Boolean,
    licence: PermissionHelper?
) {
    // Bars outside displayColumns draw nothing.
    if (bar < 0 || bar >= score.displayColumns.size) return
    val col = score.displayColumns[bar]
    val group = score.itemGroups[NoteIds.measGroupId(bar)]?.firstOrNull() as? ShapeGroup ?: return
    score.markDirty(group)
    val color = Colors.opaqueRgb(0xDF, 0x7C, 0x89)  // 红色
    // The bracket's top tick sits two line heights above the staff origin and its bottom tick sits
    // at the column's stemLength. The ticks open right when left is true. For example, lineHeight
    // 10 and x 50 give ticks from 60 back to 50.
    val len = score.lineHeight * 2
    val x2 = if (left) x + score.lineHeight else x - score.lineHeight
    val path = PathElement(
        0.0,
        0.0,
        listOf(
            Path2(Path2.PathCommand.M, listOf(x2, -len)),
            Path2(Path2.PathCommand.L, listOf(x, -len)),
            Path2(Path2.PathCommand.L, listOf(x, col.stemLength)),
            Path2(Path2.PathCommand.L, listOf(x2, col.stemLength)),
        )
    )
    path.color = color
    path.scaleX = 1.0
    score.drawWith(path, group, setOf(tagKey))
}

fun Editor.drawPhraseButton(
    bar: Int,
    note: Int,
    i: Int,
) {
    val group = findShapeGroup(bar) ?: return
    val col = score.displayColumns[bar]
    // The pill is 65 by 25, placed 3 line heights right and 5 up in the bar's background group.
    // Selected phrases are green and the others yellow.
    val x = 0.0 + score.lineHeight * 3
    val y = -score.lineHeight * 5
    val box = BoxElement(MusRect(x, y, 65.0, 25.0), 12.5)
    box.fillColor = if (selectedPhrase == i) {
        Colors.packArgb(0xFF, 0x65, 0xD3, 0x82)
    } else {
        Colors.packArgb(0xFF, 0xD5, 0xC4, 0x7A)
    }
    score.drawWith(box, group, setOf("phraseButton"))
    // Shows the 1-based phrase number.
    val text = TextElement2("第${i + 1}句", x + 10.0, y + 18.40, fontSize = 16.0)
    text.color = -1
    text.fontSize = 16.0
    score.drawWith(text, group, setOf("phraseButton"))
    // Local coordinates plus the column offsets, times zoom, give screen space, padded 10 on every
    // side. At zoom 2 the width is 65*2+20=150.
    addButton(
        "selphrase", i,
        MusRect(
            (x + col.heightScale + col.leftMargin + col.bottomOffset) * score.zoom - 10.0,
            (col.rightMargin + y) * score.zoom - 10.0,
            65.0 * score.zoom + 20.0,
            25.0 * score.zoom + 20.0,
        )
    )
}

fun Editor.drawLabel(
    cap: String,
    bar: Int,
    note: Int,
    color: Int,
) {
    val group = score.itemGroups[NoteIds.measGroupId(bar)]?.firstOrNull() as? ShapeGroup ?: return
    score.markDirty(group)
    // The label sits at the note's offset, 1.2 line heights above the staff, bold, with a font of
    // 1.5 line heights.
    val x = score.displayColumns[bar].noteOffset[note].toDouble()
    val text = TextElement2(cap, x, -score.lineHeight * 1.2)
    text.color = color
    text.bold = true
    text.fontSize = score.lineHeight * 1.5
    score.drawWith(text, group)
}

/**
 * Uses the background group id, unlike drawLabel and drawBracket, and marks it dirty so it
 * repaints.
 */
fun Editor.findShapeGroup(bar: Int): ShapeGroup? {
    val shapeGroups = score.itemGroups[NoteIds.measBgGroupId(bar)]
    val group = shapeGroups?.firstOrNull() as? ShapeGroup ?: return null
    score.markDirty(group)
    return group
}

fun Editor.drawHiRange(
    start: Int,
    snote: Int,
    end: Int,
    enote: Int,
    i: Int,
    licence: PermissionHelper?,
) {
    // One tag groups every element of this range.
    val tagKey = "hiRects$start-$end"
    val col0 = score.displayColumns[start]
    // The range starts one line height before the start note, or at 0 if snote is out of range.
    val x0 = if (snote in col0.noteOffset.indices) {
        col0.noteOffset[snote].toDouble() - score.lineHeight
    } else 0.0
    val col9 = score.displayColumns[end]
    // The range ends a line height past the midpoint of the end note and its next note; offsets 40
    // and 80 give 60+lineHeight. For the last note or an invalid index it ends one line height
    // before barX.
    val x9 = if (enote in 0..<col9.noteOffset.size - 1) {
        (col9.noteOffset[enote].toDouble() + col9.noteOffset[enote + 1].toDouble()) / 2 + score.lineHeight
    } else {
        barX(col9) - score.lineHeight
    }
    if (noteResults != null) {
        drawBracket(start, snote, x0, tagKey, true, licence)
        drawBracket(end, enote, x9, tagKey, false, licence)
    }
    for (bar in start..end) {
        val col = score.displayColumns[bar]
        // Middle bars are filled from 0 to barX, while the end bar stops at x9.
        val x1 = if (bar == start) x0 + 4 else 0.0
        // the first bar's box reaches the column's own width unless it is also the end bar
        val x2 = if (bar == end) x9 - 0 else if (bar == start) col.width else barX(col)
        val group = findShapeGroup(bar) ?: continue
        val y = -score.lineHeight
        // The box starts one line height above the origin and is minWidth plus two line heights
        // tall.
        val height = col.minWidth + score.lineHeight * 2
        val x = x1 + 0
        val rc = MusRect(x, y, x2 - x, height)
        val box = BoxElement(rc)
        // Alpha 30 keeps the highlight translucent.
        box.fillColor = Colors.packArgb(30, 255, 0xCD, 0x3E)
        score.addItem(box, group, setOf(tagKey), 0)
        // Only the start bar gets the rounded "练这段" button, registered as selmessy with the range
        // index.
        if (noteResults != null && bar == start) {
            val x = x0 + 3 * score.gap
            val rc = MusRect(
                x, col.stemLength - score.gap,
                score.gap * 6.5, score.gap * 2.5,
            )
            val box = BoxElement(rc, rc.h * 0.5)
            box.fillColor = Colors.packArgb(0xFF, 0x65, 0xD3, 0x82)
            score.drawWith(box, group, setOf(tagKey))
            val fontSize = score.gap * 1.6
            val text = TextElement2("练这段", x + score.gap, rc.y + fontSize * 1.15)
            text.color = -1
            text.fontSize = fontSize
            score.drawWith(text, group, setOf(tagKey))
            val selbtn = "selmessy"
            addButton(
                selbtn,
                i,
                MusRect(
                    (rc.x + col.heightScale + col.leftMargin + col.bottomOffset) * score.zoom - 10,
                    (col.rightMargin + rc.y) * score.zoom - 10,
                    rc.w * score.zoom + 20,
                    rc.h * score.zoom + 20,
                )
            )
        }
    }
}

fun Editor.drawOverlays() {
    // noteResults takes precedence over messyItems. The hit list is reset only in this branch,
    // before the range and phrase buttons are added.
    if (noteResults != null) {
        buttons = null
        noteResults!!.forEachIndexed { i, it ->
            drawHiRange(it.start[0], it.start[1], it.end[0], it.end[1], i, null)
        }
    } else if (messyItems != null) {
        messyItems!!.forEachIndexed { i, it ->
            drawHiRange(it.start[0], it.start[1], it.end[0], it.end[1], i, null)
        }
        measureNotes?.forEach {
            drawLabel("卡", it.measure, it.note, 0xFFFF0000.toInt())
        }
    }
    if (phrases != null) {
        phrases!!.forEachIndexed { i, p ->
            drawPhraseButton(p.start[0], p.start[1], i)
        }
    }
}
