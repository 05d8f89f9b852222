/*
 * Delivers a stored seek position to the player's seek listener, if present.
 */
package renrevel.library.quamedex

class SeekChangeCallbackJob(private val player: QuameDex,
                            private val position: Int) {
    fun run() {
        player.seekListener?.get()?.onSeekChange(position)
    }
}
