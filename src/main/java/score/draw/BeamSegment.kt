/*
 * One beam (or trailing marker) segment of a note: the note's index in its measure, the span left
 * to right measured from the note (also read as startX/endX) and the beam level (negative for
 * the markers under jianpu notes).
 */
package score.draw

data class BeamSegment(val index: Int, val leftX: Double, val rightX: Double, val level: Int) {
    val startX: Double get() = leftX
    val endX: Double get() = rightX
}
