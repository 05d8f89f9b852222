package com.fennonex.ladder_module.activity.practice.ui

import androidx.appcompat.app.AppCompatActivity
import app.ladder.LadderTest
import ladder.model.EntrySource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import runner.ShadowSecurity

/** The waterfall, opened as the selection home opens it, from behind the licence check: the sheet is prepared at its speed. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSecurity::class])
class WaterfallTest {
    @Test
    fun sheetIsPreparedAtItsSpeed() {
        LadderTest.setUp("13900000087")
        val home = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        CcLadderWaterFallActivity.start3(home, LadderTest.sheet("9103"), "", 25, -1, EntrySource.MainSelection, "", "")
        val waterfall = LadderTest.start<CcLadderWaterFallActivity>(shadowOf(home).nextStartedActivityForResult.intent)
        // Prepared sets the player's tempo from the speed the screen keeps for the sheet
        LadderTest.await { waterfall.ready }
        assertTrue(waterfall.practiceState.sheetReady)
        assertEquals(waterfall.quameDex.getInitialTempo().toString(), waterfall.practiceState.sheetTitle)
    }

    /** The fragment button (loopText) starts choosing a fragment on the sheet; the hands handler has a view of its own. */
    @Test
    fun fragmentButtonStartsTheSelection() {
        LadderTest.setUp("13900000084")
        val home = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        CcLadderWaterFallActivity.start3(home, LadderTest.sheet("9103"), "", 25, -1, EntrySource.MainSelection, "", "")
        val waterfall = LadderTest.start<CcLadderWaterFallActivity>(shadowOf(home).nextStartedActivityForResult.intent)
        LadderTest.await { waterfall.ready && !waterfall.practiceState.active } // drawn: the buttons take taps
        LadderTest.tap(waterfall.binding.loopText)
        assertTrue(waterfall.binding.quameDex.selecting)
    }
}
