/*
 * Passes a lyrics sentence index to the player's lyrics listener, when one exists.
 */
package renrevel.library.quamedex

internal class LyricsSentenceNotifier(
    private val player: QuameDex,
    private val lyricsIndex: Int
) {
    fun dispatch() {
        player.lyricsListener?.get()?.onLyricsSentence(lyricsIndex)
    }
}
