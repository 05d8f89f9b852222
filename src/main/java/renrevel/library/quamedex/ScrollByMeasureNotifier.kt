/*
 * Passes five scroll-by-measure values in constructor order to the player's scroll listener;
 * nothing happens when no listener is available.
 */
package renrevel.library.quamedex

internal class ScrollByMeasureNotifier(
    private val player: QuameDex,
    private val first: Int,
    private val second: Int,
    private val third: Int,
    private val fourth: Int,
    private val fifth: Int
) {
    fun dispatch() {
        player.scrollListener?.get()?.onScrollByMeasure(
            first, second, third, fourth, fifth
        )
    }
}
