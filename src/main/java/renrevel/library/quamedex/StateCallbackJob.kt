/*
 * Sends one state to every state listener, stored as a PlayerState ordinal.
 */
package renrevel.library.quamedex

class StateCallbackJob(private val player: QuameDex,
                       private val state: Int) {
    fun run() {
        // Listeners whose get() returns null are skipped, and a state outside PlayerState's range
        // throws.
        ArrayList(player.stateCallbacks).forEach { it.get()?.onStateChanged(PlayerState.values()[state]) }
    }
}
