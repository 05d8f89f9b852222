/*
 * Reports lyric progress to the line listener, stateIndex as the native side gives it.
 */
package renrevel.library.quamedex

import kotlinx.coroutines.CoroutineScope

internal class LyricProgressCoroutine(
    val player: QuameDex,
    val lineIndex: Int,
    val charIndex: Int,
    val stateIndex: Int,
) : suspend (CoroutineScope) -> Unit {
    fun invoke() {
        player.lineListener?.get()?.onLyricProgress(lineIndex,
            charIndex,
            stateIndex)
    }

    override suspend fun invoke(scope: CoroutineScope) {
        invoke()
    }
}
