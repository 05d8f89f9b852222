/*
 * Routes an event code to the event listener as either a raw code or a typed kind.
 */
package renrevel.library.quamedex

internal class NotifyEventNotifier(
    private val eventCode: Int,
    private val player: QuameDex
) {
    fun dispatch() {
        // Codes above 100 are passed on raw; lower codes index NotifyEventKind.
        if (eventCode > 100) {
            QuameDex.notifyEventListener(player)?.get()?.onPlayerEvent(eventCode)
        } else {
            QuameDex.notifyEventListener(player)?.get()?.onNotifyEvent(
                NotifyEventKind.entries[eventCode]
            )
        }
    }
}
