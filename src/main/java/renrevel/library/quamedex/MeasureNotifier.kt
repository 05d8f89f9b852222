/*
 * Sends a measure index and its beat-count map to the player's measure listener, if there is one.
 */
package renrevel.library.quamedex

internal class MeasureNotifier(
    private val player: QuameDex,
    private val measureIndex: Int,
    private val beatCounts: HashMap<Int, Int>
) {
    fun dispatch() {
        player.measureListener?.get()?.onMeasure(measureIndex, beatCounts)
    }
}
