/*
 * Holds one lyrics slice's index with its start and end measure and beat, and hands all five
 * unchanged to the lyrics listener's onLyricsSlice on dispatch.
 */
package renrevel.library.quamedex

internal class LyricsSliceNotifier(
    private val player: QuameDex,
    private val sliceIndex: Int,
    private val startMeasure: Int,
    private val startBeat: Int,
    private val endMeasure: Int,
    private val endBeat: Int
) {
    fun dispatch() {
        player.lyricsListener?.get()?.onLyricsSlice(
            sliceIndex, startMeasure, startBeat, endMeasure, endBeat
        )
    }
}
