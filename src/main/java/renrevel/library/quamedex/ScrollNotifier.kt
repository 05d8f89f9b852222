/*
 * Passes three scroll values unchanged to the scroll listener's onScroll, if a listener is
 * present.
 */
package renrevel.library.quamedex

internal class ScrollNotifier(
    private val player: QuameDex,
    private val first: Int,
    private val second: Int,
    private val third: Int
) {
    fun dispatch() {
        player.scrollListener?.get()?.onScroll(first, second, third)
    }
}
