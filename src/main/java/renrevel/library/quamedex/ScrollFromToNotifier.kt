/*
 * Forwards nine values in constructor order to the scroll listener's onScrollFromTo; the listener
 * is looked up only when dispatch runs, not at construction.
 */
package renrevel.library.quamedex

internal class ScrollFromToNotifier(
    private val player: QuameDex,
    private val first: Int,
    private val second: Int,
    private val third: Int,
    private val fourth: Int,
    private val fifth: Int,
    private val sixth: Int,
    private val seventh: Int,
    private val eighth: Int,
    private val ninth: Int
) {
    fun dispatch() {
        player.scrollListener?.get()?.onScrollFromTo(
            first, second, third, fourth, fifth, sixth, seventh, eighth, ninth
        )
    }
}
