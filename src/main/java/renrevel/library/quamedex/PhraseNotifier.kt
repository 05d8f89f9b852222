/*
 * Carries one phrase's measure and beat span, note range, title and subtitle, and passes all eight
 * values in constructor order to the phrase listener when dispatched.
 */
package renrevel.library.quamedex

internal class PhraseNotifier(
    private val player: QuameDex,
    private val measureStart: Int,
    private val beatStart: Int,
    private val measureEnd: Int,
    private val beatEnd: Int,
    private val noteStart: Int,
    private val noteEnd: Int,
    private val title: String,
    private val subtitle: String
) {
    fun dispatch() {
        player.phraseListener?.get()?.onPhrase(
            measureStart, beatStart, measureEnd, beatEnd,
            noteStart, noteEnd, title, subtitle
        )
    }
}
