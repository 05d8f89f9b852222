/*
 * Publishes the counters to the callback, then always shows a remind marker at the given index,
 * row and column.
 */
package renrevel.library.ai

import renrevel.library.quamedex.QuameDexView

class StuckModeRemindCallbackAction(private val ai: Ai, private val counters: java.util.HashMap<Int?, Int?>, private val index: Int, private val row: Int, private val column: Int) {
    operator fun invoke() {
        ai.callbackRef?.get()?.onCounters(counters)
        (ai.sheetViewRef?.get() as? QuameDexView)?.showRemind(index, row, column)
    }
}
