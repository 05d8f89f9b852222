/*
 * Reports index statistics to the callback and, only when there is something to point at, asks the
 * sheet view to show a remind marker.
 */
package renrevel.library.ai

import renrevel.library.quamedex.QuameDexView

class StaticStuckModeRemindAction(private val ai: Ai, private val index: Int, private val counters: java.util.HashMap<Int?, Int?>, private val total: Int, private val count: Int, private val row: Int, private val column: Int) {
    operator fun invoke() {
        ai.callbackRef?.get()?.onStats(index, counters, total)
        // A zero count or negative index skips the marker.
        if (count > 0 && index >= 0) {
            (ai.sheetViewRef?.get() as? QuameDexView)?.showRemind(index, row, column)
        }
    }
}
