/*
 * A FrameLayout that inflates a loading-progress layout, holds three public state flags and a
 * private start time, and has two Runnables that show or hide it through an alpha animation. The
 * show runnable clears showPending and, unless suppressed is set, records the current time in
 * startTime and animates alpha to 1. The hide runnable clears isLoading, resets startTime and
 * animates alpha to 0. Attaching to or detaching from a window removes both runnables, so a queued
 * show or hide never runs across that change.
 */
package com.fennonex.ladder_module.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.drawable.LayoutRes
import androidx.core.view.ViewCompat

class CcWidgetScorePlayLoadingProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        // Passing this as the root attaches the inflated views as children of this FrameLayout.
        inflate(context, LayoutRes.cc_loading_progress, this)
    }

    var isLoading = false
    var showPending = false
    var suppressed = false

    /**
     * -1 means no show time is recorded, and hideRunnable puts it back to -1.
     */
    private var startTime = -1L

    private val hideRunnable = Runnable {
        isLoading = false
        startTime = -1L
        ViewCompat.animate(this@CcWidgetScorePlayLoadingProgressView).alpha(0.0f).start()
    }

    private val showRunnable = Runnable {
        showPending = false
        if (!suppressed) {
            // start time is set as soon as the progress meter begins to be shown
            startTime = System.currentTimeMillis()
            ViewCompat.animate(this@CcWidgetScorePlayLoadingProgressView).alpha(1.0f).start()
        }
    }

    /**
     * removeCallbacks drops only runnables queued through this view's own handler.
     */
    private fun cancelCallbacks() {
        this.removeCallbacks(hideRunnable)
        this.removeCallbacks(showRunnable)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        cancelCallbacks()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelCallbacks()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
    }

    companion object
}
