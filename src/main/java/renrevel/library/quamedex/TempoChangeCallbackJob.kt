/*
 * Delivers a stored tempo value to the player's tempo listener, if present.
 */
package renrevel.library.quamedex

class TempoChangeCallbackJob(private val player: QuameDex,
                             private val tempo: Int) {
    fun run() {
        player.tempoListener?.get()?.onTempoChange(tempo)
    }
}
