/*
 * Holds a scroll target and area and hands them to the player's scroll listener when run, doing
 * nothing if no listener is set.
 */
package renrevel.library.quamedex

class ScrollToCallbackJob(private val player: QuameDex,
                          private val x: Int,
                          private val y: Int,
                          private val width: Int,
                          private val height: Int,
                          private val left: Int,
                          private val top: Int
) {
    fun run() {
        player.scrollListener?.get()?.onScrollTo(x, y, width , height, left, top)
    }
}
