/*
 * Holds a part's measures and, on construction, walks every note's pairs to enlarge each affected
 * measure's staff margins so slur and tie curves fit. The margins are changed in place on the
 * measure objects. buildClefMap and findLastKey look backwards from a measure for the latest clefs
 * or time.
 */
package melnefen.model

import app.score.ClefType
import kotlin.math.max
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.galnero.melnefen.model.MusPart")
data class MusPart(
  val measures: List<MusMeasure> = emptyList(),
  val transpose: PartTranspose? = null,
) {
  /**
   * Runs on every construction, including copy() and deserialization. Because margins only grow
   * through max, repeating it does not change them further.
   */
  init {
    linkMeasures()
  }

  fun linkMeasures() {
    measures.forEachIndexed { index, measure ->
      measure.notes.forEach { note ->
        note.elems?.forEach { elem ->
          elem.pairs?.forEach { pair ->
            adjustSlurCurve(pair, note, elem, index)
          }
        }
      }
    }
  }

  fun buildClefMap(measureIndex: Int, y1: Double?): Map<Int, ClefType> {
    val map = mutableMapOf<Int, ClefType>()
    for (i in measureIndex downTo 0) {
      measures[i].musClefs?.reversed()?.forEach {
        // Clefs are visited newest first and the first one found per staff wins. In the current
        // measure, clefs whose yPos is greater than y1 are skipped.
        if (map[it.staff] == null && !(y1 != null && i == measureIndex && it.yPos > y1)) {
          map[it.staff] = it.clef
          if (map.size == measures[i].staves) return map
        }
      }
    }
    for (staff in 1..measures[measureIndex].staves) if (staff !in map) map[staff] = ClefType.Treble
    return map
  }

  fun findLastKey(measureIndex: Int): MusTime? {
    for (i in measureIndex downTo 0) {
      val time = measures[i].time
      if (time != null) return time
    }
    return null
  }

  fun adjustSlurCurve(pair: NotePair, note: MeasureNote, elem: NoteElem, measureIndex: Int) {
    // compute y position of slur start and end
    var x = note.x
    var yn1 = (4 - elem.line) * 5.0
    if (pair.up) yn1 = (4 - note.elems!!.last().line) * 5.0
    val y1 = pair.y1 + yn1
    val y2 = pair.y2 + yn1
    // Slurs and ties curve by span width, so x1=0 and x2=160 gives 160/8+5=25. Other pairs use 20,
    // and every pair is capped at 100.
    val curve = (if (pair.pairType == PairType.slur || pair.pairType == PairType.tied) (pair.x2 - pair.x1) / 8 + 5 else 20.0).coerceAtMost(100.0)
    val measureCount = measures.size
    var i = measureIndex
    // Adds measure widths to the note's x until they pass x2, which leaves i at the measure
    // holding the end.
    while (i < measureCount) {
      val measure = measures[i]
      x += measure.width
      if (x > pair.x2) break
      i++
    }
    // the end lies beyond the last measure: only the first measure is adjusted
    if (i >= measureCount) i = measureIndex
    for (j in measureIndex..i) {
      // slightly curve slurs over multiple measures
      val measure = measures[j]
      // Over spans longer than five measures, the ends are flattened to 0.5, 0.6 and 0.7 of curve.
      val height = if (i - measureIndex > 5) {
        when (j) {
          measureIndex, i -> 0.5 * curve
          measureIndex + 1, i - 1 -> 0.6 * curve
          measureIndex + 2, i - 2 -> 0.7 * curve
          else -> curve
        }
      } else curve
      // Margins are indexed by staff minus one, and a missing list skips the update.
      measure.margins?.get(note.staff - 1)?.apply {
        // adjust curve margin for this staff
        top = max(top, max(-y1 + height, -y2 + height))
        bottom = max(bottom, max(y1 + height - 40, height + y2 - 40))
      }
    }
  }
}
