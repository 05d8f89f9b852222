/*
 * Checks GamePAGLoadWidget.show on a bare Activity: show makes a hidden widget visible and calls
 * its listener after the transition. Time is moved by idling the main looper, not by waiting.
 * Showing twice must give exactly two calls in all.
 */
package com.fennonex.game.ui.widget

import android.app.Activity
import android.os.Looper
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The loading overlay that every screen change waits on: one transition, one finish call. */
@RunWith(RobolectricTestRunner::class)
class GamePAGLoadWidgetTest {

    @Test
    fun showReportsTheEndOfTheTransitionOnce() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val widget = GamePAGLoadWidget(activity)
        // Starts GONE, so the following assertion shows that show itself makes the widget visible.
        widget.visibility = View.GONE
        activity.setContentView(widget)
        var finished = 0

        widget.show(false, 1, -1, object : GamePAGLoadWidget.FinishListener {
            override fun onFinished() {
                finished++
            }
        })
        assertEquals(View.VISIBLE, widget.visibility)
        // Two seconds of looper time cover the transition; a count of exactly 1 means the end is
        // reported only once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(1, finished)

        // Showing again plays a new transition and reports its end again.
        widget.show(false, 1, -1, object : GamePAGLoadWidget.FinishListener {
            override fun onFinished() {
                finished++
            }
        })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // Two after the second show: one call per show, with no repeat from the first listener.
        assertEquals(2, finished)
    }
}
