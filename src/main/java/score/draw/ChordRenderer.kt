/*
 * Draws one measure's chord symbol from left to right. It can draw an optional chord-frame
 * diagram, then the root, its accidental, the kind suffix, one degree alteration and a slash bass.
 * The pen position is shared through the top-level cursorX and cursorY. drawHarmony resets them
 * before the chord name. Each helper (makeGlyph, makeMinorGlyph, drawText) places its element at
 * the cursor and then advances cursorX, so the order of the calls decides the horizontal layout.
 * On fretboard scores, degreeIndex and adjustAlteration turn letters and accidentals into scale
 * degrees relative to the key's fifths.
 */
package score.draw

import melnefen.model.HarmonyFrame
import melnefen.model.MeasureHarmony
import app.score.Glyphs
import draw.graphics.Element
import draw.graphics.LineElement
import draw.graphics.ShapeGroup
import draw.graphics.StaffRow
import draw.graphics.TextElement
import draw.graphics.TextElement2
import draw.graphics.addItem
import common.log.Log2

// --- Shared mutable state for chord drawing ---
// These hold the current pen position while building chord symbols
var cursorX: Double = 0.0
/**
 * Set only by drawHarmony, once per chord. The helpers read it but never change it, so every part
 * of one chord name shares a baseline. drawText draws half a staff space off that baseline.
 */
var cursorY: Double = 0.0

// --- Chord kinds drawn as a raised suffix from their text or default symbol ---
private val chordKinds = setOf(
    "augmented", "diminished", "diminished-seventh", "diminished-11th",
    "major-sixth", "dominant", "dominant-ninth", "dominant-11th", "dominant-13th",
    "major-seventh", "major-ninth", "major-11th", "major-13th",
    "suspended-second", "suspended-fourth",
    "half-diminished", "augmented-seventh"
)

// --- Kind-to-symbol mapping (fallback if harmony.kind.text is absent) ---
private val kindSymbols = mapOf(
    "major" to "",
    "minor" to "m",
    "augmented" to "+",
    "diminished" to "o",
    "dominant" to "7",
    "major-seventh" to "maj7",
    "minor-seventh" to "m7",
    "diminished-seventh" to "o7",
    "augmented-seventh" to "+7",
    "half-diminished" to "ø7",
    "major-minor" to "m(maj7)",
    "major-sixth" to "6",
    "minor-sixth" to "m6",
    "dominant-ninth" to "9",
    "major-ninth" to "maj9",
    "minor-ninth" to "m9",
    "diminished-11th" to "o11",
    "dominant-11th" to "11",
    "major-11th" to "maj11",
    "minor-major-11th" to "-maj11",
    "minor-11th" to "m11",
    "dominant-13th" to "13",
    "major-13th" to "maj13",
    "minor-major-13th" to "-maj13",
    "minor-13th" to "m13",
    "suspended-second" to "(sus2)",
    "suspended-fourth" to "(sus4)"
)

// --- Key signature fifths to the step index of the key's tonic (used by degreeIndex) ---
private val alterationOffsets = mapOf(
    0 to 0, 7 to 0, -7 to 0,
    2 to 1, -5 to 1,
    4 to 2, -3 to 2,
    6 to 3, -1 to 3,
    1 to 4, -6 to 4,
    3 to 5, -4 to 5,
    5 to 6, -2 to 6
)

/**
 * Draws the chord symbol of [harmony] into [measGroup]. On fretboard scores
 * (unless [isDrumPart]) the root and bass are shown as scale degrees of the
 * key given by [fifths].
 */
fun StaffRow.drawHarmony(
    measGroup: ShapeGroup,
    harmony: MeasureHarmony,
    fifths: Int,
    isDrumPart: Boolean
) {
    // Degree notation is used only on fretboard scores that are not drum parts. Every other case
    // draws letter names.
    val useFretboard = prop.isFretboard && !isDrumPart

    val posX = harmony.posX
    val posY = harmony.posY
    // Only the vertical position is scaled by staffSpace. posX is passed to the group unscaled.
    val posY2 = posY * prop.staffSpace

    val group = ShapeGroup(posX, posY2, "harmony")
    addToGroup(group, measGroup, listOf("harmony"))

    // Vertical offset of the harmony's staff within the row
    val lineSpacing: Double = if (harmony.staff != null) {
        // Staff numbers are 1-based. A staff number with no entry in spacing falls back to 0.0
        // instead of throwing.
        spacing.getOrElse(harmony.staff!! - 1) { 0.0 }
    } else 0.0

    // Draw fretboard shape if present
    var adjustment = 0.0
    if (harmony.frame != null) {
        // drawFretboard always returns 6 fret heights, whatever the frame's size. It only runs
        // when a frame exists, so chords without a diagram keep adjustment at 0.0.
        adjustment = drawFretboard(this, group, harmony.frame!!, lineSpacing)
    }

    // --- Chord name (root + alteration + kind) ---
    cursorX = 0.0
    // Example: with staffSpace 10, fretHeight is 7 and the adjustment is 42, so the name sits 42
    // units above the staff offset.
    cursorY = lineSpacing - adjustment  // place the chord name above the diagram

    // Root step
    val rootDx: Double
    if (useFretboard) {
        // The index stays within 0..6 even for a step that is not in stepNames. indexOf then gives
        // -1, and (-1 + 7 - base) % 7 is still non-negative.
        val letter = circledDegrees[degreeIndex(harmony.root.step, fifths)]
        addItem(TextElement2(letter, cursorX, cursorY, prop.staffSpace * 2.0), group)
        rootDx = 2.0 * prop.staffSpace
    } else {
        val step = harmony.root.step
        addItem(TextElement2(step, cursorX, cursorY, prop.staffSpace * 2.0), group)
        rootDx = 1.4 * prop.staffSpace
    }
    // The circled degree is given a wider slot (2 staff spaces) than a letter (1.4).
    cursorX = 0.0 + rootDx

    // Root alteration
    if (useFretboard) {
        val alt = harmony.root.alter ?: 0
        // The accidental is made relative to the key. For example, F with alter 1 in G major
        // (fifths 1) becomes 0, so no sharp is drawn, while B with alter -1 in G stays -1.
        val rootAlt = adjustAlteration(harmony.root.step, alt, fifths)
        when (rootAlt) {
            -1 -> {
                // makeGlyph advances cursorX by one staff space, and the next line takes that
                // back. The accidental is pulled left over the degree and uses no width.
                addItem(makeGlyph(this, Glyphs.ACCFlat.symbol, -2.4 * prop.staffSpace, -1.0 * prop.staffSpace, prop.staffSpace * 1.2), group)
                cursorX -= prop.staffSpace
            }
            1 -> {
                addItem(makeGlyph(this, "#", -2.8 * prop.staffSpace, -0.3 * prop.staffSpace, prop.staffSpace * 1.6), group)
                cursorX -= prop.staffSpace
            }
        }
    } else {
        // In letter mode the raw alter is drawn with no key adjustment. Each accidental advances
        // the cursor by its own amount. Values other than ±1 draw nothing.
        if (harmony.root.alter != null && harmony.root.alter != 0) {
            if (harmony.root.alter == -1) {
                addItem(TextElement2(Glyphs.ACCFlat.symbol, cursorX - prop.staffSpace * 0.1, cursorY - prop.staffSpace * 0.3, prop.staffSpace * 1.2), group)
                cursorX += prop.staffSpace * 0.5
            } else if (harmony.root.alter == 1) {
                addItem(TextElement2("#", cursorX - prop.staffSpace * 0.1, cursorY, prop.staffSpace * 1.4), group)
                cursorX += prop.staffSpace * 0.8
            }
        }
    }

    // Chord kind — prefer the kind's own text over the default symbol
    if (chordKinds.contains(harmony.kind.value)) {
        val displayText = harmony.kind.text ?: kindSymbols[harmony.kind.value]
        if (displayText != null) {
            addItem(drawText(this, displayText), group)
        }
    } else {
        // Minor-family kinds draw the "m" glyph first, and then their number or suffix as raised
        // text placed after it.
        when (harmony.kind.value) {
            "minor" -> {
                addItem(makeMinorGlyph(this), group)
            }
            "minor-11th" -> {
                addItem(makeMinorGlyph(this), group)
                addItem(drawText(this, "11"), group)
            }
            "minor-13th" -> {
                addItem(makeMinorGlyph(this), group)
                addItem(drawText(this, "13"), group)
            }
            "minor-ninth" -> {
                addItem(makeMinorGlyph(this), group)
                addItem(drawText(this, "9"), group)
            }
            "minor-sixth" -> {
                addItem(makeMinorGlyph(this), group)
                addItem(drawText(this, "6"), group)
            }
            "major-minor" -> {
                addItem(makeMinorGlyph(this), group)
                addItem(drawText(this, "(maj7)"), group)
            }
            "minor-seventh" -> {
                addItem(makeMinorGlyph(this), group)
                addItem(drawText(this, "7"), group)
            }
            else -> {
                // Major has no suffix. The other kinds reaching here are drawn inline at full
                // size. Example: "-maj11" has 6 characters and advances the cursor 6.5 staff
                // spaces.
                if (harmony.kind.value != "major") {
                    // Prefer harmony.kind.text over kindSymbols
                    val displayText = harmony.kind.text
                        ?: kindSymbols[harmony.kind.value]
                    if (displayText != null) {
                        addItem(TextElement2(displayText, cursorX, cursorY, prop.staffSpace * 2), group)
                        Log2.get().i("melnefen", "harmonyKind ${harmony.kind} -> $displayText")
                        cursorX += prop.staffSpace * (displayText.length + 0.5)
                    }
                }
            }
        }
    }

    // --- Degree alterations ---
    if (harmony.degree != null) {
        val d = harmony.degree!!
        // A raised added 7th and an unaltered added 11th or 13th are all spelled as maj plus the
        // degree number.
        if (d.alter == 1 && d.type == "add" && d.value == 7) {
            addItem(drawText(this, "(maj${d.value})"), group)
        } else if (d.alter == 0 && d.type == "add" && (d.value == 11 || d.value == 13)) {
            addItem(drawText(this, "(maj${d.value})"), group)
        } else {
            // For an unaltered degree that is not "add", the type word is put in front of the
            // number. An alter outside -1..1 adds "(" and the number as two separate elements,
            // each advancing the cursor.
            val el: Element = when {
                d.alter == 0 -> if (d.type == "add") {
                    drawText(this, "(add${d.value})")
                } else {
                    drawText(this, "(${d.type}${d.value})")
                }
                d.alter == 1 -> drawText(this, "(#${d.value})")
                d.alter == -1 -> drawText(this, "(b${d.value})")
                else -> {
                    addItem(drawText(this, "("), group)
                    drawText(this, "${d.value})")
                }
            }
            addItem(el, group)
        }
    }

    // Bass note
    if (harmony.bass != null && harmony.bass!!.step != "") {
        val bass = harmony.bass!!
        val alt = bass.alter
        if (useFretboard) {
            val size = 1.8 * prop.staffSpace
            // The bass degree is shown 1-based as "/N", while the root uses the circled glyph at
            // index degreeIndex.
            val degree = degreeIndex(bass.step, fifths) + 1
            val keyAlt = adjustAlteration(bass.step, bass.alter, fifths)
            addItem(makeGlyph(this, "/$degree", -1.0, 0.0, size), group)
            // Bass octaves 1 to 3 get 4 − oct dots. Example: octave 2 gives two dots, offset 0.4
            // and 0.8 staff spaces vertically. Octave 4 and above get none.
            if (bass.oct in 1..3) {
                // one dot per octave below the 4th
                val dots = 4 - bass.oct
                var xDot = 0.1 * prop.staffSpace
                for (i in 0 until dots) {
                    addItem(makeGlyph(this, ".", xDot, prop.staffSpace * 0.4 * (i + 1), size), group)
                    // The step is truncated to whole units. Each makeGlyph call also moves cursorX
                    // right by one staff space, which partly offsets this step.
                    xDot -= (size * 0.5).toInt().toDouble()
                }
            }
            when (keyAlt) {
                -1 -> addItem(makeGlyph(this, Glyphs.ACCFlat.symbol, 0.0, -0.4 * prop.staffSpace, prop.staffSpace * 1.2), group)
                1 -> addItem(makeGlyph(this, "#", -0.4 * prop.staffSpace, 0.0, size), group)
            }
        } else {
            // Bass for text chord names
            if (harmony.frame != null) {
                addItem(makeGlyph(this, "/", -0.2 * prop.staffSpace), group)
                when (alt) {
                    1 -> {
                        addItem(makeGlyph(this, "#", -0.5 * prop.staffSpace, -0.6 * prop.staffSpace, prop.staffSpace * 1.6), group)
                        addItem(makeGlyph(this, bass.step, -0.5 * prop.staffSpace), group)
                    }
                    -1 -> {
                        addItem(makeGlyph(this, Glyphs.ACCFlat.symbol, -0.8 * prop.staffSpace, -0.6 * prop.staffSpace, prop.staffSpace * 1.6), group)
                        addItem(makeGlyph(this, bass.step, -0.7 * prop.staffSpace), group)
                    }
                    else -> addItem(makeGlyph(this, bass.step, -0.5 * prop.staffSpace), group)
                }
            } else {
                val step = bass.step
                when (alt) {
                    -1 -> {
                        // These offsets are in raw units and are not scaled by staffSpace, unlike
                        // most positions here.
                        addItem(makeGlyph(this, "/$step", -1.0), group)
                        addItem(makeGlyph(this, Glyphs.ACCFlat.symbol, 11.0, -3.0, prop.staffSpace * 1.2), group)
                    }
                    1 -> addItem(makeGlyph(this, "/$step#", -1.0), group)
                    else -> addItem(makeGlyph(this, "/$step", -1.0), group)
                }
            }
        }
    }
}

// ===================================================================
// Helpers
// ===================================================================

/**
 * Draw a fretboard chord diagram and return the vertical adjustment.
 */
private fun drawFretboard(row: StaffRow, group: ShapeGroup, frame: HarmonyFrame, lineSpacing: Double): Double {
    // Clamping to 1 keeps the loops, the BooleanArray and the width and height products
    // non-negative for an empty frame.
    val strings = frame.strings.coerceAtLeast(1)
    val frets = frame.frets.coerceAtLeast(1)
    val fretHeight = 0.7 * row.prop.staffSpace
    // Width spans the strings and the height spans the frets. Example: 6 strings, 5 frets and
    // staffSpace 10 give fretHeight 7, width 35, height 28, and vMin = lineSpacing − 28.
    val c = (strings - 1) * fretHeight
    val adjustment: Double = (frets - 1) * fretHeight
    val vMin = lineSpacing - adjustment

    // Base fret label
    if (frame.baseFret != null && (frame.baseFret ?: 0) > 0) {
        val baseFretElem = TextElement2(
            (frame.baseFret!! + 1).toString(),
            -1.3 * fretHeight, vMin + fretHeight,
            1.6 * fretHeight
        )
        baseFretElem.visible = false
        row.addItem(baseFretElem, group)
    }

    // Horizontal fret lines
    for (i in 0 until frets) {
        val y = vMin + i * fretHeight
        // Fret lines overhang the outer strings by 0.5 unit on each side.
        row.addItem(LineElement(-0.5, y, c + 0.5, y), group)
    }

    // Vertical string lines
    for (i in 0 until strings) {
        val x1 = i * fretHeight
        row.addItem(LineElement(x1, lineSpacing, x1, vMin), group)
    }

    // String dots and muting markers
    val size = 0.3 * fretHeight
    val isNoDot = BooleanArray(strings) { true }
    for (note in frame.notes) {
        if (note.str in 1..strings) {
            // String 1 is drawn rightmost. On 6 strings, string 1 is at x 35 and string 6 at x 0.
            val x3 = (strings - note.str) * fretHeight
            // A dot sits in the middle of its fret cell. Fret 0 lands half a fret outside the
            // first line, one unit further, marking an open string.
            val y = note.fret * fretHeight + vMin - fretHeight / 2
            val offset = if (note.fret == 0) 1 else 0

            val el = TextElement(x3, y - offset, size)
            el.color = -16777216
            // open strings are drawn hollow (white fill)
            el.fillColor = if (note.fret == 0) -1 else -16777216
            row.addItem(el, group)
            // Marks the string as sounded so that it gets no X. Notes naming a string outside
            // 1..strings are ignored and leave it marked muted.
            isNoDot[note.str - 1] = false
        }
    }

    // Muted strings: draw X markers
    for (i in 0 until strings) {
        if (isNoDot[i]) {
            // Array index i is string i + 1, mapped to x exactly as the dots are, so each X lines
            // up with its string.
            val x3 = (strings - 1 - i) * fretHeight
            val y = vMin - fretHeight / 2 - 1
            row.addItem(LineElement(x3 - size, y - size, x3 + size, y + size), group)
            row.addItem(LineElement(x3 - size, y + size, x3 + size, y - size), group)
        }
    }

    // The value is fixed. With staffSpace 10 it is 42, even for a 4-fret frame whose height is
    // only 21.
    return 6 * fretHeight // shift chord name up by 6 fret spaces
}

/**
 * Create a text element at the current cursor position, optionally offset and resized.
 */
private fun makeGlyph(row: StaffRow, smufl: String, x: Double?, y: Double? = null, size: Double? = null): Element {
    // The x and y offsets are added to the cursor, and size replaces the default of 2 staff
    // spaces. The cursor always advances one staff space, whatever the glyph's width.
    val elem = TextElement2(smufl, cursorX, cursorY, row.prop.staffSpace * 2)
    if (x != null) elem.x += x
    if (y != null) elem.y += y
    if (size != null) elem.setSize(size)
    cursorX += row.prop.staffSpace
    return elem
}

/** Adjust alteration based on key signature (fifths) */
private fun adjustAlteration(step: String, alter: Int, fifths: Int): Int {
    val sharps = listOf("F", "C", "G", "D", "A", "E", "B")
    var result = alter.toInt()
    // The list is the order of sharps. Positive fifths cancel a sharp on the first fifths letters.
    // Negative fifths walk back from B to cancel flats. Example: fifths −2 turns B with alter −1
    // and E with alter −1 into 0.
    if (fifths > 0) {
        for (i in 0 until fifths) if (step == sharps[i]) result--
    } else if (fifths < 0) {
        for (i in 0 until -fifths) if (step == sharps[6 - i]) result++
    }
    return result
}

private val circledDegrees = listOf("①", "②", "③", "④", "⑤", "⑥", "⑦")
private val stepNames = listOf("C", "D", "E", "F", "G", "A", "B")

/** Zero-based scale degree of [step] in the major key with [fifths] */
private fun degreeIndex(step: String, fifths: Int): Int {
    // The table gives the tonic's step index for a key. Example: fifths 2 (D major) gives 1, so
    // step F (index 3) becomes (3 + 7 − 1) % 7 = 2, the third degree. An unknown fifths value is
    // treated as C.
    val circleBase = alterationOffsets[fifths] ?: 0
    val stepIndex = stepNames.indexOf(step)
    val degree = (stepIndex + 7 - circleBase) % 7
    return degree
}

/** Render the minor-chord "m" at the current cursor */
private fun makeMinorGlyph(row: StaffRow): Element {
    // The "m" is drawn smaller than the root (1.6 staff spaces) and takes 1.5 staff spaces of
    // width.
    val elem = TextElement2("m", cursorX, cursorY, row.prop.staffSpace * 1.6)
    cursorX += row.prop.staffSpace * 1.5
    return elem
}

private fun drawText(row: StaffRow, text: String): Element {
    // The text is raised half a staff space and made smaller. The cursor moves 0.7 staff space per
    // character, so "(maj7)" takes 4.2 staff spaces.
    val el = TextElement2(text, cursorX, cursorY - row.prop.staffSpace / 2,
        1.3 * row.prop.staffSpace)
    cursorX += text.length * row.prop.staffSpace * 0.7
    return el
}
