/*
 * Robolectric tests that build a CcWidgetImageClickView from an attribute set, with or without the
 * ignore-fast-click attribute, and count how many of two back-to-back taps reach its click
 * listener.
 */
package com.fennonex.ladder_module.widget

import android.view.MotionEvent
import android.view.View
import app.drawable.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// The ladder's click widgets drop a second tap within their 150 ms guard unless the layout
// sets the ignore-fast-click attribute (read through the StyleableRes table).
@RunWith(RobolectricTestRunner::class)
class CcWidgetClickGuardTest {
    private fun tap(view: View) {
        // A tap is a DOWN then an UP, both at event time 0, sent straight to onTouchEvent, so the
        // view's own click handling decides whether the listener runs.
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
    }

    private fun clicksOfTwoQuickTaps(ignoreFastClick: Boolean): Int {
        val attrs = Robolectric.buildAttributeSet()
        if (ignoreFastClick) attrs.addAttribute(R.attr.CcAttrsImageIgnoreFastClickLimited, "true")
        val view = CcWidgetImageClickView(RuntimeEnvironment.getApplication(), attrs.build())
        var clicks = 0
        view.setOnClickListener { clicks++ }
        // Resetting lastClickTime to 0 lets the first tap count whatever the clock shows; only the
        // second, right after it, can fall inside the guard.
        view.lastClickTime = 0L
        tap(view)
        tap(view)
        return clicks
    }

    @Test
    fun secondQuickTapIsDropped() = assertEquals(1, clicksOfTwoQuickTaps(false))

    @Test
    fun layoutFlagLetsEveryTapThrough() = assertEquals(2, clicksOfTwoQuickTaps(true))
}
