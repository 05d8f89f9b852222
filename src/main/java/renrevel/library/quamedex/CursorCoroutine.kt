/*
 * Passes one cursor position (line, row and time) to the listener in the player's scrollListener
 * reference. It does nothing when that reference or its target is null.
 */
package renrevel.library.quamedex

import kotlinx.coroutines.CoroutineScope

internal class CursorCoroutine(
    val player: QuameDex,
    val line: Int,
    val row: Int,
    val time: Double,
) : suspend (CoroutineScope) -> Unit {
    fun invoke() {
        player.scrollListener?.get()?.onCursor(line, row, time)
    }

    override suspend fun invoke(scope: CoroutineScope) {
        invoke()
    }
}
