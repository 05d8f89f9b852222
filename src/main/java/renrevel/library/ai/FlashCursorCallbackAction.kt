/*
 * Sets the sheet view's cursor flash, and reports readiness to the callback only when flashing is
 * switched on.
 */
package renrevel.library.ai

import renrevel.library.quamedex.QuameDexView

class FlashCursorCallbackAction(private val ai: Ai, private val flash: Boolean) {
    operator fun invoke() {
        (ai.sheetViewRef?.get() as? QuameDexView)?.flashCursor(flash)
        if (!flash) {
            return
        }
        ai.callbackRef?.get()?.onReady()
    }
}
