/*
 * Clears reminder bounds by reporting an all-zero rectangle to the callback.
 */
package renrevel.library.ai

import android.graphics.RectF

class StuckModeRemindClearAction(private val ai: Ai) {
    operator fun invoke() {
        ai.callbackRef?.get()?.onBounds(RectF(0f, 0f, 0f, 0f), true)
    }
}
