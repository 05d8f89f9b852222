package app.ladder

import android.app.Activity
import runner.ShadowSecurity
import org.robolectric.annotation.Config
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.fennonex.ladder_module.activity.main.ui.CcMainTryActivity
import com.fennonex.ladder_module.activity.practice.bean.CcLadderPracticeBean
import com.fennonex.ladder_module.activity.practice.ui.CcLadderPracticeBasicActivity
import com.fennonex.ladder_module.activity.practice.ui.CcLadderPracticeChallengeActivity
import com.fennonex.ladder_module.activity.practice.ui.CcLadderPracticeGradingActivity
import com.fennonex.ladder_module.activity.practice.ui.CcLadderReportActivity
import com.fennonex.ladder_module.activity.practice.ui.CcLadderUnskilledActivity
import com.fennonex.ladder_module.activity.practice.ui.CcLadderWaterFallActivity
import ladder.enums.GradingState
import ladder.model.EntrySource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The ways into the practice screens: each mode opens its screen under request code 309, the trial
 * opens through the exampleapp://trial deep link, and every one of them creates the score player
 * and stops at the licence check.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSecurity::class])
class LadderNavigatorTest {
    @Before
    fun setUp() = LadderTest.setUp()

    @Test
    fun modesOpenTheirScreensWhichStopAtTheLicenceCheck() {
        val home = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val sheet = CcLadderPracticeBean.NewSheetBean(id = "91", cid = "1")
        val screens = mapOf(
            GradingState.STUCK to CcLadderPracticeBasicActivity::class.java,
            GradingState.GRADING to CcLadderPracticeGradingActivity::class.java,
            GradingState.FOLLOW to CcLadderPracticeChallengeActivity::class.java,
            GradingState.REPORT to CcLadderReportActivity::class.java,
        )
        val opened = mutableListOf<Intent>()
        for ((mode, screen) in screens) {
            LadderNavigator.open(home, mode, sheet, playBackId = 7L)
            val started = shadowOf(home).nextStartedActivityForResult
            assertEquals(309, started.requestCode)
            assertEquals(screen.name, started.intent.component!!.className)
            opened += started.intent
        }
        assertEquals(7L, opened.last().getLongExtra("REPORT_CLASS_PLAY_BACK_ID", 0))
        LadderNavigator.openUnskilled(home, sheet, 7L, null, "", "", 2)
        opened += shadowOf(home).nextStartedActivityForResult.intent
        assertEquals(CcLadderUnskilledActivity::class.java.name, opened.last().component!!.className)

        CcLadderWaterFallActivity.start3(home, sheet, "", 25, -1, EntrySource.MainSelection, "", "")
        opened += shadowOf(home).nextStartedActivityForResult.intent
        assertEquals(CcLadderWaterFallActivity::class.java.name, opened.last().component!!.className)

        LadderNavigator.openTrial(home, null, "home", "")
        val trial = shadowOf(home).nextStartedActivityForResult.intent
        assertEquals(CcMainTryActivity::class.java.name, home.packageManager.resolveActivity(trial, 0)!!.activityInfo.name)

        for (intent in opened) {
            val refused = assertThrows(SecurityException::class.java) { Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).create() }
            assertEquals("signature not valid", refused.message)
        }
    }

    @Test
    fun signedOutTheTrialOpensNoPractice() {
        val trial = Robolectric.buildActivity(CcMainTryActivity::class.java)
        assertThrows(SecurityException::class.java) { trial.create() }
        trial.get().openClass(GradingState.STUCK, true, EntrySource.MainTry)
        assertNull(shadowOf(trial.get()).nextStartedActivity)
    }
}
