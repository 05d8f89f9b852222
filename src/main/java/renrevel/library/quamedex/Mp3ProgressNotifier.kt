/*
 * Reports MP3 position, duration and state to the progress listener; stateIndex must be a valid
 * PlayerState ordinal, or dispatch throws.
 */
package renrevel.library.quamedex

internal class Mp3ProgressNotifier(
    private val player: QuameDex,
    private val positionMs: Int,
    private val durationMs: Int,
    private val stateIndex: Int
) {
    fun dispatch() {
        QuameDex.mp3ProgressListener(player)?.get()?.onMp3Progress(
            positionMs, durationMs, PlayerState.entries[stateIndex]
        )
    }
}
