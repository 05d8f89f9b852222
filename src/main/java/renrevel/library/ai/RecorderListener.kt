/*
 * Receives recorder events as callbacks. Members with an empty body are optional hooks that
 * implementers may skip; the rest have no body and must be overridden, so adding a member without
 * a body breaks every existing implementation.
 */
package renrevel.library.ai

import android.graphics.RectF

interface RecorderListener {
    fun onPitches(notes: IntArray?)
    fun onReady()

    fun onStateChanged(
        state: AiState?
    )

    fun onStep(
        step: Int, total: Int, dif: Int,
        acc: Float, offset: Int, value: Float,
        result: CenterCDetectMode?
    ) {
    }

    /**
     * Shares its leading counters with onRecordingStopped; the two differ only in the tail, where
     * this takes a and energy and the other takes index and time.
     */
    fun onSessionEnd(
        end: Boolean,
        length: Int, total: Int,
        perfect: Int, good: Int, ok: Int,
        miss: Int, max: Int, count: Int,
        a: Long, energy: String?
    ) {
    }

    fun onNotes(notes: IntArray?, size: Int, a: Float)
    fun onSegments(
        units: Int,
        start: IntArray?, count: IntArray?, repeat: IntArray?
    )

    /**
     * The step arrays may contain null entries, so implementations must check each element before
     * use.
     */
    fun onStepsUpdated(
        b: Int, step: MessyStep, d: Boolean, step_state: MessyVariant,
        finishedSteps: Array<MessyStep?>,
        unfinishedSteps: Array<MessyStep?>,
        requiredSteps: Array<MessyStep?>,
        finished_messies: IntArray,
        unfinished_messies: IntArray
    ) {
    }

    fun onProgress(
        a: Int, b: Int, c: Int, d: Int, e: Int, f: Boolean, g: Long
    ) {
    }

    fun onTimeCode(a: Int, b: Long) {
    }

    fun onAdvance(a: Long, b: Int, c: Int, d: Float) {}
    fun onTimestamp(a: Int, b: Long) {
    }

    fun onIndex(cursor: Int) {}

    fun onError(errorCode: Int) {
    }

    fun onBounds(rect: RectF?, a: Boolean)
    fun onCount(values: Int)

    fun onModeChanged(
        b: FollowMode?,
        type: Boolean,
        a: Int,
        c: Int,
        d: Int,
        value: Int,
        wait: Int,
        now: Int,
        index: Int,
        time: Long,
        count: String?
    )

    fun onScale(f: Float) {}
    fun onOffset(a: Int, b: Long) {
    }

    fun onRange(a: Int, b: Int, c: Int, d: Int, e: Int) {}
    fun onTransition(
        mode: FollowMode, c: Int, d: Int, step_state: MessyVariant,
        f: Int, value: Int, wait: Long
    ) {
    }

    /**
     * Both map keys and values are nullable, so a lookup may yield null even for a key that is
     * present.
     */
    fun onStats(
        i: Int,
        keys: Map<Int?, Int?>,
        count: Int
    )

    fun onCounters(values: Map<Int?, Int?>)
    fun onUpload(
        id: Long, zipUrl: String, a: Int, b: Int, c: Int, d: Int,
        e: Int, f: Int, g: Int
    ) {
    }

    fun onRecordingStopped(
        end: Boolean, length: Int, total: Int, perfect: Int, good: Int, ok: Int, miss: Int,
        max: Int, count: Int, index: Int, time: Long, energy: String?
    ) {
    }

    fun onVolume(a: Int, b: Int, c: Float, d: Int, e: Boolean) {}
}
