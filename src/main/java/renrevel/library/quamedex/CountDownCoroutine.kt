/*
 * Sends one countdown tick, made of millisInFuture and startPlayTime, to every listener in the
 * player's activePointer list and then to the listener in headsetConnected. The suspend entry
 * point only calls the plain invoke, so it never suspends.
 */
package renrevel.library.quamedex

import kotlinx.coroutines.CoroutineScope

internal class CountDownCoroutine(
    val player: QuameDex,
    val millisInFuture: Int,
    val startPlayTime: Int,
) : suspend (CoroutineScope) -> Unit {
    fun invoke() {
        for (reference in player.activePointer) {
            val listener: CountDownListener? = reference.get()
            if (listener != null) {
                listener.onCountDown(millisInFuture, startPlayTime)
            }
        }
        val listener: CountDownListener? = player.headsetConnected?.get()
        if (listener != null) {
            listener.onCountDown(millisInFuture, startPlayTime)
        }
    }

    override suspend fun invoke(scope: CoroutineScope) {
        invoke()
    }
}
