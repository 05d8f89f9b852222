/*
 * Reports a debugger error. It always logs the component, name, time, command and message, then
 * forwards the same values to the player's error listener if that listener can still be reached.
 */
package renrevel.library.quamedex

import kotlinx.coroutines.CoroutineScope

internal class DebuggerErrorCoroutine(
    val player: QuameDex,
    val component: String,
    val name: String,
    val time: Int,
    val command: Int,
    val ms: String,
) : suspend (CoroutineScope) -> Unit {
    fun invoke() {
        player.log("[onError] ${component}::${name} @${time} ${command} ${ms}")
        val listener: ErrorListener? = player.errorListener?.get()
        if (listener != null) {
            listener.onError(component, name, time, command, ms)
        }
    }

    override suspend fun invoke(scope: CoroutineScope) {
        invoke()
    }
}
