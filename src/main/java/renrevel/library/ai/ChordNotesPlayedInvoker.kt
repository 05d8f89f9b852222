/*
 * Reports the played chord segments to the callback. When there are notes and both offsets are
 * zero, it also reports an all-zero bounds rectangle with the flag set.
 */
package renrevel.library.ai

import android.graphics.RectF
import kotlinx.coroutines.CoroutineScope

internal class ChordNotesPlayedInvoker(
    private val ai: Ai,
    private val segmentCount: Int,
    private val segmentStarts: IntArray,
    private val segmentEnds: IntArray,
    private val segmentValues: IntArray,
    private val noteCount: Int,
    private val offsetX: Int,
    private val offsetY: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ai.callbackRef?.get()?.onSegments(segmentCount, segmentStarts, segmentEnds, segmentValues)
        // For example, noteCount 3 with offsets (0, 0) triggers onBounds, while offsets (0, 5) or
        // a noteCount of 0 do not.
        if (noteCount > 0 && offsetX == 0 && offsetY == 0) {
            ai.callbackRef?.get()?.onBounds(RectF(0f, 0f, 0f, 0f), true)
        }
    }
}
