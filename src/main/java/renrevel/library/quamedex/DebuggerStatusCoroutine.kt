/*
 * Forwards a debugger status report to the player's error listener. Unlike the error path, it
 * writes no log line, so the report is silently dropped when no listener is present.
 */
package renrevel.library.quamedex

import kotlinx.coroutines.CoroutineScope

internal class DebuggerStatusCoroutine(
    val player: QuameDex,
    val component: String,
    val name: String,
    val time: Int,
    val command: Int,
    val ms: String,
) : suspend (CoroutineScope) -> Unit {
    fun invoke() {
        val listener: ErrorListener? = player.errorListener?.get()
        if (listener != null) {
            listener.onStatus(component, name, time, command, ms)
        }
    }

    override suspend fun invoke(scope: CoroutineScope) {
        invoke()
    }
}
