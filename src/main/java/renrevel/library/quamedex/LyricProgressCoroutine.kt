/*
 * Reports lyric progress to the line listener. stateIndex is a PlayerState ordinal, so 0 gives the
 * first declared constant. The safe calls evaluate it only when a listener exists, and an
 * out-of-range value then throws.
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
            PlayerState.values()[stateIndex])
    }

    override suspend fun invoke(scope: CoroutineScope) {
        invoke()
    }
}
