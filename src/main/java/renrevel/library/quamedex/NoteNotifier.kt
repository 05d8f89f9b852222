/*
 * Sends one note event to every registered note listener, skipping references that no longer
 * return a listener.
 */
package renrevel.library.quamedex

internal class NoteNotifier(
    private val player: QuameDex,
    private val flag: Boolean,
    private val first: Int,
    private val second: Int
) {
    fun dispatch() {
        ArrayList(player.noteCallbacks).forEach {
            it.get()?.onNote(flag, first, second, "")
        }
    }
}
