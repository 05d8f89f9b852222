/*
 * Holds one measure of a parsed score as a serializable data class and derives layout data from
 * it. Construction runs the init block, which drops hidden directions and harmonies, moves stray
 * notes in single-staff measures to staff 1, fills missing note tick lengths, marks trailing grace
 * notes and detects beams that cross staves. computeMargins then walks directions, endings,
 * harmonies and notes to widen each staff's top and bottom margin, and caches the result.
 */
package melnefen.model

import app.score.ClefType
import common.log.Log2
import kotlinx.serialization.Serializable
import kotlin.math.max

@Serializable
data class MusMeasure(
    val num: String = "0",
    //разметка мм
    var w: Double = 0.0,
    var ticks: Int?=null,
    val staves: Int = 0,
    var notes: List<MeasureNote> = listOf(),
    var keyw:Double? = null,
    var ends: MeasureEnd? = null,
    val time: MusTime? = null,
    val fifths: MeasureFifths? = null,
    val clefs: List<MeasureClef>? = null,
    val lbar:MeasureBar? = null,
    val rbar:MeasureBar? = null,
    var harmonys:List<MeasureHarmony>? = null,
    val pdirs: List<MeasurePDir>? = null,
    var dirs: List<MeasureDir>? = null,
    val mrest: Int? = null,
    val hidekeys: Boolean? = null,
    val newline: Boolean? = null,
    val color: UInt? = null,

    val alterVoices: List<AlterVoice>? = null
) {
    // w and ticks, also read as width and duration
    var width: Double
        get() = w
        set(value) {
            w = value
        }
    val duration: Int? get() = ticks

    var lyricSentenceEnd: Boolean = false
    var hide:Boolean = false
    /**
     * Captures w as passed at construction, so it keeps that value even if w is reassigned later.
     */
    val origW: Double = w
    var stopEnds: MeasureEnd? = null
    /**
     * Null when num is not a plain integer.
     */
    val mm: Int? = num.toIntOrNull()
    var showNum: Int? = null
    val musClefs: List<ClefSpec>? = clefs?.map { ClefSpec(it.staff, ClefType.fromValue(it.clef), it.x) }
    /**
     * True when any clef sits at x below 1.0; null when there are no clefs.
     */
    val beginClef: Boolean? = clefs?.any { it.x<1.0 }

// вычисляемые поля
    var curFifths: Int = 0
    var normalBeats: Int = 0
    var curBeats: Int = 0
    var curBeatu: Int = 0
    var noteLeft: Double = 0.0
    var noteRight: Double = w
    var hasShiftBeam:Boolean = false
    var margins: List<Margin>? = null

    @Serializable data class Margin(var top: Double = 25.0, var bottom: Double = 20.0) {}

    /**
     * The first result is cached in margins, so later calls return it even with a different h.
     * Every index is staff-1, so staff numbers must lie in 1..staves; only the notes loop checks
     * this.
     */
    fun computeMargins(h: Double):List<Margin>{
        if (margins != null) return margins!!
        val l = mutableListOf<Margin>()
        val top4 = 2.8*h // lines + num
        val topd = 1.0*h // beats
        val topar = 1.5*h //  articulations

        val topl = 2.0*h // lyrics

        // Each staff starts at top 2.5h and bottom 2h; with h=10 that is 25 and 20.
        repeat(staves) { l.add(Margin(h*2.5, 2*h)) }

        dirs?.forEach { d ->
            var descH = d.param.stopx
            if (descH>0 && d.text!=null)
                descH += d.text!!.count {it=='\n'}*3*h
            val marg = l[d.staff-1]
            marg.top = max(marg.top, top4-descH)
            marg.bottom = max(marg.bottom,  descH+top4-4*h)
        }


        pdirs?.forEach { d ->
            val marg = l[d.staff-1]
            marg.top = max(marg.top,  max(top4-d.y1, top4-d.y2))
            marg.bottom = max(marg.bottom,  max(d.y1+top4-4*h, d.y2+top4-4*h))
        }
        // Endings and harmonies only widen the first staff's top margin.
        ends?.let {
            val marg = l[0]
            marg.top = max(marg.top, top4-it.y)
        }
        harmonys?.forEach {
            val marg = l[0]
            marg.top = max(marg.top, top4-it.posY*h)
        }

        notes.forEach { n->
            if (n.staff > l.size) {
                Log2.get().e("melnefen.measure", "measure $num note staff ${n.staff} is more than $staves")
                return@forEach
            }
            // Rests with value 0 are skipped; a rest of value 4 gives topArtics 0, so with h=10 it
            // asks for top 10 and bottom -30, which the starting margins already cover.
            n.rest?.takeIf { it.value != 0 }?.let {
                val topArtics = (4-it.value)*0.5*h
                val marg = l[n.staff-1]
                marg.top = max(marg.top, topd-topArtics)
                marg.bottom = max(marg.bottom, topArtics+topd-4*h)

            }
            val elems = n.elems ?: return@forEach
            elems.forEach { nel->
                val staff = nel.staff ?: n.staff
                val st = (4-nel.line)*0.5*h

                val marg = l[staff-1]
                marg.top = max(marg.top,  topd-st)
                marg.bottom = max(marg.bottom, st+topd-4*h)
                nel.pairs?.forEach { p->
                    val bot: Double
                    val lower: Double
                    // explicit offsets take precedence over the computed ones
                    if (p.topY != null && p.bottomY != null) {
                        bot = p.topY!!
                        lower = -p.bottomY!!
                    } else {
                        // When lineType is set, the offset comes from the last element's line at a
                        // fixed 5.0 per step rather than a multiple of h.
                        val len = if (p.lineType != null) (4-elems.last().line)*5.0 else st
                        val s1 = p.y1+len
                        val s2 = p.y2+len
                        bot = max(-s1, -s2)
                        lower = max(s1, s2)
                    }
                    // bot widens the top margin, and lower reduced by 40 widens the bottom one.
                    val top = lower-40
                    val marg1 = l[staff - 1]
                    marg1.top = max(marg1.top,  bot)
                    marg1.bottom = max(marg1.bottom, top)
                }

            }

                val st = (4-elems[0].line)*0.5*h

                n.stem?.let {
                        val ystart = st +  (it.value ?:  (if (it.stemType==StemType.up) -3.0 else 3.0) *h )
                        // Longer stems need more room: type above 64 adds 4h, above 32 adds 2h,
                        // otherwise 0.5h.
                        val mm = if (n.type>64) 4*h else if (n.type>32) 2*h else 0.5*h
                        val marg = l[n.staff-1]
                        marg.top = max(marg.top,  -ystart+mm)
                    marg.bottom = max(marg.bottom, ystart-4*h+mm)
            }
            n.arts?.forEach { a->
                val y = a.y +  st
                val marg = l[n.staff-1]
                marg.top = max(marg.top,  topar-y)
                marg.bottom = max(marg.bottom, y+topar*0.5-4*h)
            }
            // Each lyric takes h per entry in its param, measured from a 2h lyric base.
            n.lyrics?.forEach { lyric ->
                val y = lyric.param.size*h

                val marg = l[n.staff-1]
                marg.top = max(marg.top,  topl-y)
                marg.bottom = max(marg.bottom, y+topl-4*h)

            }
        }
        this.margins = l
        return l
    }

    val divisions: Int
        get() {
            val b = curBeatu
            // Equals 1920/curBeatu for 2, 4 and 8; any other value falls back to 480.
            return if (b==2) 960 else if (b==8) 240 else 480

        }

    init {
        // Hidden directions and harmonies are removed here, so computeMargins never sees them.
        dirs = dirs?.filter { it.hidden != true }
        this.harmonys = harmonys?.filter {it.hidden != true  }

        if (this.staves==1)
            notes.forEach {
                if (it.staff>1) {
                    val w = it.staff
                    Log2.get().e("melnefen", "wrong note staff at mm: $mm $w > $staves")
                    it.staff = 1                }
            }


        val beat: Int = 1920

        // Ticks are rebuilt only when the first note has none: type 8 gives 1920/8=240, one dot
        // gives 360.
        if (notes.firstOrNull()?.ticks==0) {

            var t =0
            notes.indices.forEach { i ->
                val n0 = notes[i]
                val k = if (n0.dots==1) 1.5 else if (n0.dots==2) 1.75 else 1.0
                n0.ticks = ((beat / n0.type.toDouble()) * k).toInt()
                val firstElem = n0.elems?.firstOrNull()
                val firstPair = firstElem?.pairs?.firstOrNull()
                // A tuplet on a note's first pair starts a count of value notes, this one
                // included, each cut to two thirds: three eighths of 240 become 160 each.
                if (firstPair != null && firstPair.pairType == PairType.tuplet) {
                    t = firstPair.value ?:0
                }

                if (t > 0) {
                    n0.ticks = 2 * n0.ticks / 3
                    t--
                }
            }
        }


        // Fills the measure's ticks from the first note's beam plus its ticks when none were
        // given.
        if (ticks==null) ticks = notes.firstOrNull()?.let {it.beam + it.ticks }

        //grace
        if (notes.lastOrNull()?.grace != null) {
            // Walks back from the last note, marking grace notes as after until the first
            // non-grace note.
            for (i in notes.indices.reversed()) {
                val n = notes[i]
                if (n.grace==null) break
                n.grace?.after = true
            }
        }
        var i = 0

        run lit@ {
            notes.forEach { n ->
                i++
                n.beams?.firstOrNull()?.let {
                    // i is the 1-based position of the current note; notes i..en are checked for a
                    // staff other than this note's, and the first such note ends the whole scan
                    // via return@lit.
                    it.endNumber?.let{ en->
                        if (i <= en) {
                         for (j in i..en) {
                                if (notes[j].staff != n.staff) {
                                    hasShiftBeam = true;
                                    break;
                                }

                            }}

                        if (hasShiftBeam == true) return@lit
                    }

                }
            }
        }
    }
}
