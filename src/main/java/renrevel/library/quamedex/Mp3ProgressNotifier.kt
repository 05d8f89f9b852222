/*
 * Reports MP3 position, duration and state to the progress listener.
 */
package renrevel.library.quamedex

internal class Mp3ProgressNotifier(
    private val player: QuameDex,
    private val positionMs: Int,
    private val durationMs: Int,
    private val stateIndex: Int
) {
    fun dispatch() {
        player.mp3ProgressListener?.get()?.onMp3Progress(
            positionMs, durationMs, stateIndex
        )
    }
}
