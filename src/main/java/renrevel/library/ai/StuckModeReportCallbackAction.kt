/*
 * Reapplies the current loop A-B practice mode when the sheet view allows dragging while stopped,
 * then forwards recording results to the callback.
 */
package renrevel.library.ai

class StuckModeReportCallbackAction(private val ai: Ai, private val type: Int, private val values: IntArray, private val timestamp: Long, private val name: String) {
    operator fun invoke() {
        val loopEnabledWhileStoppedValue = ai.sheetViewRef?.get()?.loopABDragEnabledWhileStopped ?: false
        if (loopEnabledWhileStoppedValue) {
            ai.updateLoopABUi(ai.getPracticeMode(), true)
        }
        // Only type 9 is forwarded; values then needs at least nine entries, and a nonzero first
        // entry means true.
        if (type == 9) {
            ai.callbackRef?.get()?.onSessionEnd(
                values[0] != 0, values[1], values[2], values[3], values[4],
                values[5], values[6], values[7], values[8], timestamp, name
            )
        }
    }
}
