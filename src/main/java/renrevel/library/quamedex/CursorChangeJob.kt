/*
 * Waits 50 ms, then notifies the view's cursor-state callback, if present.
 */
package renrevel.library.quamedex

import kotlinx.coroutines.delay

class CursorChangeJob(private val view: QuameDexView) {
    suspend fun run() {
        delay(50)
        view.cursorStateCallback?.onCursorChange()
    }
}
