package com.fennonex.ladder_module.activity.practice.ui

import android.content.Intent
import android.content.pm.ActivityInfo
import runner.ShadowSecurity
import org.robolectric.annotation.Config
import androidx.appcompat.app.AppCompatActivity
import app.ladder.LadderTest
import ladder.enums.GradingState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The middle-C check: after its intro prompt it waits for key 60. The key reaches it from the
 * practice screen's pitch callback (AbsSheetActivity.onPitches), as an intent with forward type 60.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSecurity::class])
class MiddleCCheckTest {
    @Before
    fun setUp() = LadderTest.setUp()

    @Test
    fun keySixtyAfterTheIntroPassesTheCheck() {
        val home = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        CcLadderCCenterCheckActivity.start2(home, GradingState.FOLLOW)
        val started = shadowOf(home).nextStartedActivityForResult
        assertEquals(CcLadderCCenterCheckActivity.getRequestCode(), started.requestCode)
        assertEquals(started.intent, shadowOf(home).nextStartedActivity)
        // the key (from the practice) and the finish (from the check itself) reach this running check, not a new one
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, home.packageManager.getActivityInfo(started.intent.component!!, 0).launchMode)
        val check = Robolectric.buildActivity(CcLadderCCenterCheckActivity::class.java, started.intent).setup()
        val key60 = Intent().putExtra("center_forward_type", 60)
        // while the intro prompt (100 ms) plays, key 60 does not count
        check.newIntent(key60)
        assertEquals(null, shadowOf(check.get()).nextStartedActivity)
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        check.newIntent(key60)
        val finish = shadowOf(check.get()).nextStartedActivity
        assertEquals("finish", finish.getStringExtra("center_forward_type"))
        check.newIntent(finish)
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        assertTrue(check.get().isFinishing)
        // the result stays the mode the check was opened for (FOLLOW = 2)
        assertEquals(2, shadowOf(check.get()).resultCode)
    }
}
