/*
 * The horizontal layout manager of the course card rows (written from its callers, ListScreen and
 * SubListScreen2): smoothScrollToPositionFast/Slow scroll a card to the middle of the row, quickly
 * or slowly.
 */
package com.fennonex.game.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class SmoothLinearLayoutManger : LinearLayoutManager {
    constructor(context: Context) : super(context, HORIZONTAL, false)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) :
        super(context, attrs, defStyleAttr, defStyleRes)

    fun smoothScrollToPositionFast(recyclerView: RecyclerView, position: Int) = scrollCentered(recyclerView, position, 25f)

    fun smoothScrollToPositionSlow(recyclerView: RecyclerView, position: Int) = scrollCentered(recyclerView, position, 100f)

    /** msPerInch: how long one inch of scrolling takes. */
    private fun scrollCentered(recyclerView: RecyclerView, position: Int, msPerInch: Float) {
        val scroller = object : LinearSmoothScroller(recyclerView.context) {
            override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int =
                (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2)

            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float = msPerInch / displayMetrics.densityDpi
        }
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }
}
