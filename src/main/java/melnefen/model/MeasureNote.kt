/*
 * Models one note of a measure as a serializable record. On construction it derives the tail count
 * and tie state, and it computes vertical extents for every slur and tie attached to its elements.
 * The init block passes each element's pairs to adjustSlur, which builds curve segments from
 * stored endpoints and control offsets and hands them to slurBounds. slurBounds evaluates
 * bezierPoint where the curve turns. Results are written into each NotePair's top and bottom,
 * so creating a note changes those objects.
 */
package melnefen.model

import melnefen.model.Color2 as w_2
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlin.math.atan
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

@Serializable @SerialName("com.galnero.melnefen.model.MeasureNote") data class MeasureNote(
    var x: Double = 0.0,
    val tick: Int = 0,

    val type: Int = 4,
    val v: Int? = null,
    var ticks: Int = 0,

    var staff: Int = 1,
    val staffJp: Int? = null,

    val dots: Int = 0,
    val cue: Boolean = false,
    val inbeam: Boolean = false,
    val hide: Boolean = false,
    val hand: Int? = null,
    val col: Int? = null,
    val colx: Double? = null,
    val beams: List<NoteBeam>? = null,
    val rest: NoteRest? = null,
    val elems: List<NoteElem>? = null,
    val grace: NoteGrace? = null,
    val stem: NoteStem? = null,
    @Serializable(with = LyricColorSerializer::class) val color: w_2? = null,
    val lyrics: List<NoteLyric>? = null,
    var arts: List<NoteArt>? = null,
    val guitarTech: String? = null,

    val slur: String? = null,
) {
    // the note's start tick, also read as beam
    val beam: Int get() = tick
    // type, ticks and tails, also read as durationType, duration and beamCount
    val durationType: Int get() = type
    val duration: Int get() = ticks
    val beamCount: Int get() = tails
    // chord tones are elems of one note, so no note is a chord member on its own
    val isChord: Boolean get() = false
    val voice: Int get() = v ?: 1
    // the staff line of the first head (or of the rest), in half spaces from the middle line
    val position: Int get() = elems?.firstOrNull()?.line ?: rest?.line ?: 0
    // jianpu numbers sit on the staff's middle line
    val ticksStaff: Int get() = 0

    /**
     * Captured once at construction, so later writes to x leave the original position readable
     * here.
     */
    val origX: Double = x

    var id: String = ""

    // Number of tails for the note value
    val tails: Int = when (type) {
        8 -> 1
        16 -> 2
        32 -> 3
        64 -> 4
        128 -> 5
        256 -> 6
        512 -> 7
        1024 -> 8
        else -> 0
    }

    // Tie state from the tied pairs and the tie ends of the elements
    val noteTie: String? = elems?.let {
        val begin = it.any {
            it.pairs?.any {
                it.pairType == PairType.tied
            } == true
        }
        val end = it.any { it.tied != null }
        when { begin && end -> "endBegin"; begin -> "begin"; end -> "end"; else -> null }
    }

    init {
        // Runs after the property initializers, so every slur or tie pair has its top and bottom
        // set once the note exists; other pair types return early inside adjustSlur.
        elems?.forEach { elem -> elem.pairs?.forEach { adjustSlur(it, elem) } }
    }

    companion object {
        /**
         * Cubic bezier with endpoints p0 and p2; p1 and p3 are control offsets relative to p0 and
         * p2, not absolute control points.
         */
        fun bezierPoint(p0: Double, p1: Double, p2: Double, p3: Double, t: Double) =
            (1 - t).pow(3) * p0 +
                    3 * (1 - t).pow(2) * t * (p0 + p1) +
                    3 * (1 - t) * t.pow(2) * (p2 + p3) +
                    t.pow(3) * p2

    }

    /**
     * A null v gives -2; otherwise each step of v moves 14 units, e.g. v = 1 gives 4 - 14 = -10.
     */
    fun vPosition(): Int = if (v == null) -2 else 4 - v * 14

    // Computes the vertical bounds of a slur or tie pair
    fun adjustSlur(a: NotePair, note: NoteElem) {
        if (a.pairType != PairType.slur && a.pairType != PairType.tied) return
        val by = ((4 - note.line) * 10) / 2.0
        val y = a.y1 + by
        val y2 = a.y2 + by
        var cby: Double; var cby2: Double
        if (a.bx1 != null && a.by1 != null && a.by2 != null) {
            cby = a.by1; cby2 = a.by2
        } else {
            val x = a.x1 + 5
            val x2 = a.x2 + 2
            val yd = y2 - y
            val xd = x2 - x
            val h = sqrt(yd.pow(2) + xd.pow(2))
            val theta = atan(yd / xd)
            // Without stored control offsets they come from the chord: e is an angle in radians
            // applied around the chord angle theta, and c scales with the chord length, e.g. h =
            // 60 gives e = 0.6 and c = 20.
            val e =
                when {
                    h > 900 -> 0.5; h > 400 -> 0.5; h > 100 -> 0.5; else -> 0.6
                }
            val c =
                when {
                    h > 900 -> h / 10.0; h > 400 -> h / 8.0; h > 100 -> h / 5.0; else -> h / 3.0
                }
            // The direction flag swaps the sign of e, which decides which side of the chord the
            // controls lean toward.
            if (a.up) {
                val t = theta + e
                cby = c * sin(theta - e); cby2 = -c * sin(t)
            } else {
                val t = theta - e
                cby = c * sin(theta + e); cby2 = -c * sin(t)
            }
        }

        // Coordinates are negated before measuring, so top is the larger value in the flipped
        // space.
        val bounds = slurBounds(-y, -y2, -cby, -cby2)
        a.top = bounds.first; a.bottom = bounds.second

        // With intermediate points the curve is split into segments, and the bounds widen to cover
        // each one: top keeps the maximum, bottom the minimum.
        if (a.cy1 != null && a.cby1 != null) {
            var tb = slurBounds(-y, -(by + a.cy1), -cby, -a.cby1)
            a.top = max(a.top!!, tb.first); a.bottom = min(a.bottom!!, tb.second)
            if (a.cy2 != null && a.cby2 != null) {
                tb = slurBounds(-(by + a.cy2), -y2, -a.cby2, -cby2)
                a.top = max(a.top!!, tb.first); a.bottom = min(a.bottom!!, tb.second)
            }
        }
    }

    // Returns the top and bottom extents of a slur/tie bezier curve
    fun slurBounds(x: Double, y: Double, cx1: Double, cy1: Double): Pair<Double, Double> {
        // Starts from the endpoints, which are the bounds when no interior extreme exists, such as
        // when the discriminant is negative.
        var tb = Pair(max(x, y), min(x, y))
        // Coefficients of the curve's derivative, negated, which leaves its roots unchanged; roots
        // inside (0, 1) are where the curve peaks between its endpoints.
        val qa = x - 3 * (x + cx1) + 3 * (y + cy1) - y
        val qb = -2 * x + 4 * (x + cx1) - 2 * (y + cy1)
        val qc = -cx1
        val discriminant = qb.pow(2) - 4 * qa * qc

        if (discriminant >= 0) {
            // When qa is zero the derivative is linear, so its single root serves as both t1 and
            // t2.
            val t1 = if (qa == 0.0) -qc / qb else (-qb + sqrt(discriminant)) / (2 * qa)
            var t2 = if (qa == 0.0) t1 else (-qb - sqrt(discriminant)) / (2 * qa)

            if (t1 > 0 && t1 < 1) {
                val val1 = bezierPoint(x, cx1, y, cy1, t1)
                if (val1 > tb.first) tb = Pair(val1, tb.second)
                if (val1 < tb.second) tb = Pair(tb.first, val1)
            }
            if (t2 > 0 && t2 < 1) {
                val val2 = bezierPoint(x, cx1, y, cy1, t2)
                if (val2 > tb.first) tb = Pair(val2, tb.second)
                if (val2 < tb.second) tb = Pair(tb.first, val2)
            }
        }
        return tb
    }
}
