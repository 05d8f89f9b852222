/*
 * Delivers a trial-end position to the player's trial-end listener, if present.
 */
package renrevel.library.quamedex

class TrialEndCallbackJob(private val player: QuameDex,
                          private val position: Int) {
    fun run() {
        player.trialEndListener?.get()?.onTrialEnd(position)
    }
}
