package app.ladder

import android.view.View
import android.widget.CompoundButton
import androidx.appcompat.app.AppCompatActivity
import app.drawable.ViewIds
import com.fennonex.ladder_module.activity.practice.AbsPracticeClassActivity
import ladder.enums.GradingState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.android.controller.ActivityController
import runner.BehindTheCheck
import runner.ShadowSecurity

/**
 * The practice modes, opened as the selection home opens them, from behind the licence check (a device that has seen their guides): each
 * screen prepares the sheet; with no piano the search waits for one; a setting touched in the settings
 * dialog is saved and read back there, and applied once (a later change on the home stands); a speed set
 * is kept for the sheet and the next mode opens at it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSecurity::class])
class LadderNavigatorTest {
    private val opened = mutableListOf<ActivityController<out AbsPracticeClassActivity>>()

    @After
    fun close() = opened.forEach { it.pause().stop().destroy() }

    private fun open(mode: GradingState): AbsPracticeClassActivity {
        val home = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        LadderNavigator.open(home, mode, LadderTest.sheet("9104"))
        val started = shadowOf(home).nextStartedActivityForResult
        assertEquals(309, started.requestCode)
        ShadowChoreographer.setPaused(true)
        @Suppress("UNCHECKED_CAST")
        val practice = BehindTheCheck.launch(Class.forName(started.intent.component!!.className) as Class<AbsPracticeClassActivity>, started.intent)
            .also { opened += it }.get()
        LadderTest.await { practice.practiceState.sheetReady }
        return practice
    }

    /** The showing dialog that holds the view of that id (the search, the settings). */
    private fun dialogWith(id: Int): android.app.Dialog {
        val showing = { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(id) != null } }
        LadderTest.await { showing() != null }
        return showing()!!
    }

    private fun settingsRepeatSwitch(practice: AbsPracticeClassActivity): CompoundButton {
        LadderTest.tap(practice.findViewById(ViewIds.vClSetting))
        return dialogWith(ViewIds.vSwitchRepeat).findViewById(ViewIds.vSwitchRepeat)
    }

    @Test
    fun modesPrepareTheSheetKeepSettingsAndSpeed() {
        LadderTest.setUp("13900000088")
        LadderTest.guidesSeen()
        val basic = open(GradingState.STUCK)
        val search = dialogWith(ViewIds.vTvSearching)
        LadderTest.tap(search.findViewById(ViewIds.vClose))
        assertFalse(search.isShowing)

        val repeat = settingsRepeatSwitch(basic)
        val on = repeat.isChecked
        repeat.isPressed = true
        LadderTest.tap(repeat)
        assertEquals(on, AppPreferences.isRepeatDisabledByUser())
        LadderTest.tap(dialogWith(ViewIds.vSwitchRepeat).findViewById(ViewIds.vClose))
        assertEquals(!on, settingsRepeatSwitch(basic).isChecked)
        LadderTest.tap(dialogWith(ViewIds.vSwitchRepeat).findViewById(ViewIds.vClose))

        val speed = basic.practiceState.sheetTitle.toInt()
        LadderTest.tap(basic.findViewById(ViewIds.vAdjustSpeedBtn))
        LadderTest.tap(basic.findViewById(ViewIds.vImg_adjust_speed_plus))
        assertEquals(speed + 1, AppPreferences.getSpeed("9104"))

        AppPreferences.setUserDisableRepeat(!on) // back on the home, its repeat button turns repeat back
        for (mode in listOf(GradingState.GRADING, GradingState.FOLLOW)) {
            val practice = open(mode)
            assertEquals((speed + 1).toString(), practice.practiceState.sheetTitle)
            assertEquals(!on, AppPreferences.isRepeatDisabledByUser()) // the basic's setting is not applied again
            LadderTest.tap(dialogWith(ViewIds.vTvSearching).findViewById(ViewIds.vClose))
        }
    }
}
