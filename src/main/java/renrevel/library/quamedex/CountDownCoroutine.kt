/*
 * Sends one countdown tick, made of millisInFuture and startPlayTime, to the player's
 * countDownListener and then to every listener in its countDownCallbacks list (a copy of it). The
 * suspend entry point only calls the plain invoke, so it never suspends.
 */
package renrevel.library.quamedex

import kotlinx.coroutines.CoroutineScope

internal class CountDownCoroutine(
    val player: QuameDex,
    val millisInFuture: Int,
    val startPlayTime: Int,
) : suspend (CoroutineScope) -> Unit {
    fun invoke() {
        val listener: Direction? = player.countDownListener?.get()
        if (listener != null) {
            listener.onCountDown(millisInFuture, startPlayTime)
        }
        for (reference in ArrayList(player.countDownCallbacks)) {
            val listener: Direction? = reference.get()
            if (listener != null) {
                listener.onCountDown(millisInFuture, startPlayTime)
            }
        }
    }

    override suspend fun invoke(scope: CoroutineScope) {
        invoke()
    }
}
