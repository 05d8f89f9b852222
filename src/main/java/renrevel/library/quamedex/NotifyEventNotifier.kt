/*
 * Passes an event code to the event listener.
 */
package renrevel.library.quamedex

internal class NotifyEventNotifier(
    private val eventCode: Int,
    private val player: QuameDex
) {
    fun dispatch() {
        player.notifyEventListener?.get()?.onNotifyEvent(eventCode)
    }
}
