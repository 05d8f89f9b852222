/*
 * Builds and keeps a shape tree for a score's staff header: staff lines, a barline and brace, then
 * per staff a clef label, key signature and time signature. configure must run first; it stores
 * the per-part geometry, clears all shapes and the shared State, and rebuilds the lines through
 * initStaves. layoutX then calls setClef, setFifths and updateBeats in that order, because key
 * accidentals read the stored clefs and the time signature's x reads the stored fifths. Every
 * shape is registered by name in namedElements and added to baseElement, so later calls find and
 * reuse it instead of creating another.
 */
package draw.graphics

import app.score.ClefType
import app.score.Glyphs
import common.log.Log2
import score.draw.BeatShapes
import score.draw.ClefRenderer
import score.draw.KeySignatureRenderer
import kotlin.math.absoluteValue

class StaffLayout {
    companion object {
        private val baseOffset = 3.5
        private val extraOffset = 2.0 // extra beats padding

        // Header width in staff spaces: clef, key signature and time signature
        fun computeWidth(hasClef: Boolean, fifths: Int, hasBeats: Boolean): Double {
            // A clef adds baseOffset + 1, a nonzero key adds one space per accidental plus one,
            // and a time signature adds extraOffset; for example a clef, fifths = -3 and beats
            // give 4.5 + 4 + 2 = 10.5 spaces.
            val keyWidth = if (fifths == 0) 0.0 else fifths.absoluteValue + 1.0
            return (if (hasClef) baseOffset + 1 else 0.0) + keyWidth + if (hasBeats) extraOffset else 0.0
        }
    }

    /**
     * Holds the last applied header values, which setFifths and setClef compare against to skip
     * redraws; staffClefsPerPart maps a part index to a 1-based staff number to a clef.
     */
    data class State(
        var fifths: Int = 0,
        var beats: Int = 0,
        var beatUnit: Int = 0,
        val staffClefsPerPart: MutableMap<Int, MutableMap<Int, ClefType>> = mutableMapOf()
    ) {
        fun reset() {
            staffClefsPerPart.clear()
            fifths = 0
            beats = 0
            beatUnit = 0
        }
    }

    /**
     * Keys are fiveline_, beats_, clef_ and fifths_ followed by part and staff, plus barline and
     * group; only configure clears the map.
     */
    private val namedElements: MutableMap<String, Element> = mutableMapOf()
    /**
     * These hold the staff count, top y and extra gap between staves for each part; the three
     * lists and the fivelines passed to initStaves are indexed by part and must have the same
     * length.
     */
    private var stavesPerPart: List<Int> = listOf(2)
    private var yPerPart: List<Double> = listOf(0.0)
    private var distancePerPart: List<Double> = listOf(0.0)
    var spacing = 10.0
        private set
    private var configured = false
    private val state = State()

    // Device y of the top line of every staff
    val linePositions = mutableListOf<Double>()
    private val pageWidth = 800.0
    var scale: Int? = null
    var originX = 0.0
    val props = DrawParam(baseX = 0.0, zoom = 1.0, scaleChild = 1.0, baseY = 10.0)

    /** The background of the header staves (none by default). */
    var staffBgColor: Int? = null

    fun addNamedElement(element: Element, name: String) {
        baseElement.addItem(element)
        namedElements[name] = element
    }

    val baseElement = ShapeGroup(0.0, 0.0, "base")

    /**
     * Builds the staff lines of all parts, the barline and the brace.
     */
    fun initStaves(
        fivelines: List<Map<Int, Int>>,
        y2: Double
    ) {
        val parts = stavesPerPart.size
        Log2.logger().info("melnefen", "headview initStaves baseY=$y2 zoom=${props.zoom} stavesPerPart=$stavesPerPart distancePerPart=$distancePerPart")
        for (part in 0 until parts) {
            var y1 = yPerPart[part]
            val staves = stavesPerPart[part]
            val gap = distancePerPart[part]
            val staves_ = fivelines[part]
            for (j in 1..staves) {
                // y2 is the baseY given to configure, so the recorded position is offset and
                // zoomed, while the shape itself keeps y1.
                linePositions.add((y1 + y2) * props.zoom)
                var staff = "fiveline_$part" + "_$j"
                var fiveline = namedElements[staff] as? ShapeGroup
                if (fiveline == null) {
                    // only if not yet created
                    var lines = staves_[j] ?: 5
                    fiveline = ShapeGroup(originX, y1, "fiveline")
                    addNamedElement(fiveline, staff)
                    // The line count comes from fivelines[part][staff] and defaults to 5; the
                    // lines are spacing apart, run pageWidth long and use stroke 0.5.
                    for (line in 0 until lines) {
                        var y_ = line * spacing
                        fiveline.addItem(LineElement(0.0, y_, pageWidth, y_, 0.5))
                    }
                } else {
                    // An existing staff keeps its lines and only moves; right after configure this
                    // branch is not reached, because namedElements was just cleared.
                    fiveline.y = y1
                }
                // A staff spans 4 spacings, so the next staff starts gap + 4 * spacing lower, for
                // example 70 lower with spacing 10 and gap 30.
                y1 += gap + 4 * spacing
            }
        }
        var y1 = yPerPart.first()
        val staves = stavesPerPart.last()
        val gap = distancePerPart.last()
        // The barline runs from the first part's top to the bottom line of the last part, whose
        // height uses that part's staff count and gap: 2 staves, gap 30 and spacing 10 give 70 +
        // 40 = 110.
        var height = (staves - 1) * (gap + 4 * spacing) + 4 * spacing
        var y_ = yPerPart.last() + height
        addNamedElement(LineElement(originX, y1, originX, y_), "barline")
        // A single staff gives a height of exactly 4 * spacing, so no brace is added.
        if (height > 4 * spacing) {
            // scale up brace to fit the number of staves
            var x_ = height * 2.96
            // With a height of 110, x_ is 325.6 and the brace starts 7.8144 left of originX.
            var x = originX - x_ * 0.024; var x_1 = x
            var brace = Glyphs.Brace.symbol
            addNamedElement(TextElement2(brace, x_1, y_, x_), "group")
        }
    }

    /**
     * Configures the staves and rebuilds all elements.
     */
    fun configure(
        stavesPerPart: List<Int>,
        yPerPart: List<Double>,
        distancePerPart: List<Double>,
        fivelines: List<Map<Int, Int>>,
        baseY: Double,
        spacing: Double,
        baseColor: Int?
    ) {
        this.stavesPerPart = stavesPerPart
        this.yPerPart = yPerPart
        this.distancePerPart = distancePerPart
        this.spacing = spacing
        props.baseY = baseY
        props.baseColor = baseColor
        // Resetting State makes the next layoutX redraw every clef; fifths becomes 0, so a key of
        // 0 counts as unchanged and draws no accidentals.
        state.reset()
        linePositions.clear()
        namedElements.clear()
        baseElement.clear()
        initStaves(fivelines, baseY)
        // This is set last, so layoutX returns null until the first configure completes.
        configured = true
    }

    /**
     * Updates the time signature shapes of every staff.
     */
    fun updateBeats(beats: Int, beatUnit: Int): Boolean {
        state.beats = beats
        state.beatUnit = beatUnit
        // The time signature follows the key: one space when fifths is 0, otherwise |fifths| + 1,
        // after baseOffset. Fifths 2 with spacing 10 gives originX + 65, so state.fifths must
        // already hold the new key.
        var keyWidth = if (state.fifths == 0) 1 else state.fifths.absoluteValue + 1
        var x = originX + (baseOffset + keyWidth) * spacing
        for (part in stavesPerPart.indices) {
            var y = yPerPart[part]
            val staves = stavesPerPart[part]
            val gap = distancePerPart[part]
            for (j in 1..staves) {
                var staff = "beats_$part" + "_$j"
                var beatGroup = namedElements[staff] as? ShapeGroup
                if (beatGroup == null) {
                    beatGroup = ShapeGroup(x, y, "beats")
                    addNamedElement(beatGroup, staff)
                } else {
                    beatGroup.x = x
                }
                // The group is cleared on every call so old digits never remain; when beats or
                // beatUnit is 0 it stays empty.
                beatGroup.clear()
                if (beats != 0 && beatUnit != 0) {
                    for (item in BeatShapes.timeSignatureShapes(
                        beats,
                        beatUnit,
                        0.0,
                        spacing,
                        spacing
                    )) {
                        beatGroup.addItem(item)
                    }
                }
                y += gap + 4 * spacing
            }
        }
        // This always returns true, so layoutX always computes a width once it passes its guards.
        return true
    }

    fun setClef(clef: ClefType, part: Int, staff: Int): Boolean {
        // getOrPut creates the part's map on first use. An unchanged clef returns false and leaves
        // the label alone, while a first call with None still creates an empty label, because the
        // stored value is null.
        val clefMap = state.staffClefsPerPart.getOrPut(part) { mutableMapOf() }
        if (clefMap[staff] == clef) {
            return false
        }
        state.staffClefsPerPart[part]?.set(staff, clef)
        var x = originX + spacing
        var y = yPerPart[part]
        var gap = distancePerPart[part]
        // Staff 1 uses the part's top; each higher staff number is placed one further step of 4 *
        // spacing + gap below the previous one.
        var y_ = y + (staff - 1) * (4 * spacing + gap)
        var clefKey = "clef_$part" + "_$staff"
        var labelElement = namedElements[clefKey] as? TextElement2
        if (labelElement == null) {
            labelElement = TextElement2("", x, y = y_ + spacing)
            addNamedElement(labelElement, clefKey)
        } else {
            labelElement.setY(y_ + spacing)
        }
        // ClefRenderer supplies the glyph and its vertical offset, which replaces the default y_ +
        // spacing; None blanks the text but keeps the element.
        if (clef == ClefType.None) {
            labelElement.setText("")
        } else {
            val (label, yOffset) = ClefRenderer.clefLabelPosition(clef, spacing)
            labelElement.setText(label)
            labelElement.setSize(spacing * 2)
            labelElement.setY(y_ + yOffset)
        }
        return true
    }

    /**
     * Layout the staff for a measure with the given clefs, key, and time signature.
     */
    fun layoutX(
        clefs: Map<Int, ClefType>?,
        fifths: Int,
        beats: Int,
        beatUnit: Int,
        part: Int
    ): Int? {
        // Returns null before configure and for a part index at or beyond stavesPerPart.size.
        if (!configured) return null
        if (part >= stavesPerPart.size) return null
        var changed = false
        val staves = stavesPerPart[part]
        for (j in 1..staves) {
            // A missing clef map or staff entry becomes None, which blanks that staff's label.
            val clef = clefs?.get(j) ?: ClefType.None
            if (setClef(clef, part, j)) {
                changed = true
            }
        }
        // A clef change moves the accidentals, so the key is redrawn even when its value is kept.
        if (changed && fifths != 0) state.fifths = 0
        val fifthsChanged = setFifths(fifths)
        changed = fifthsChanged || changed
        val beatsChanged = updateBeats(beats, beatUnit)
        if (beatsChanged || changed) {
            // header width in device pixels
            val keyToDraw = clefs != null
            // A null clefs map drops the clef term from the width. A clef, fifths 0, 4/4 time,
            // spacing 10 and zoom 1 give 6.5 * 10 = 65, plus originX, truncated to Int; unlike in
            // updateBeats, a zero key adds nothing here.
            var width = (computeWidth(keyToDraw, fifths, beats != 0 && beatUnit != 0) * spacing) * props.zoom
            return if (width > 0.0) (width + originX * props.zoom).toInt() else 0
        } else {
            return null
        }
    }

    fun setFifths(fifths: Int): Boolean {
        // An unchanged key returns false with no redraw; a changed key rebuilds the accidentals on
        // every staff of every part.
        if (fifths == state.fifths) return false
        state.fifths = fifths
        val parts = stavesPerPart.size
        for (part in 0 until parts) {
            var y = yPerPart[part]
            val staves = stavesPerPart[part]
            val clefList = state.staffClefsPerPart[part]
            val gap = distancePerPart[part]
            for (j in 1..staves) {
                // Staves with no stored clef use Treble for placing the accidentals.
                val clef = clefList?.get(j) ?: ClefType.Treble
                // Every key group starts baseOffset + 0.5 spaces in, which is originX + 40 with
                // spacing 10.
                var x = originX + (baseOffset + 0.5) * spacing
                val staff = "fifths_$part" + "_$j"
                var fifthsGroup = namedElements[staff] as? ShapeGroup
                // A group found by name keeps its original x and y; only its contents change.
                if (fifthsGroup == null) {
                    fifthsGroup = ShapeGroup(x, y, "fifths")
                    addNamedElement(fifthsGroup, staff)
                }
                fifthsGroup.clear()
                if (fifths != 0) {
                    // The renderer may return null, which leaves the group empty.
                    val keyShapes = KeySignatureRenderer.keyAccidentalShapes(fifths, 0, clef, spacing)
                    keyShapes?.forEach { fifthsGroup.addItem(it) }
                }
                y += 4 * spacing + gap
            }
        }
        return true
    }
}
