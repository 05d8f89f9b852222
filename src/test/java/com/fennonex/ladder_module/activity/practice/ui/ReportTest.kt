package com.fennonex.ladder_module.activity.practice.ui

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.drawable.ViewIds
import app.ladder.LadderNavigator
import app.ladder.LadderTest
import com.fennonex.ladder_module.activity.practice.bean.CcLadderPracticeBean
import com.fennonex.ladder_module.bean.PracticeResultBean
import ladder.enums.GradingState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import renrevel.library.ai.AiState
import runner.ShadowSecurity

/**
 * The practice report from behind the licence check, opened as a practice's settlement opens it: without a
 * playback id it loads the sheet's score; the detail button shows the result, listen plays the recording,
 * and a messy section's button opens the unskilled practice of that section.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSecurity::class])
class ReportTest {
    @Before
    fun setUp() = LadderTest.setUp()

    @Test
    fun reportLoadsTheSheetShowsTheResultAndOpensAMessySection() {
        val home = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        LadderNavigator.open(home, GradingState.REPORT, LadderTest.sheet("9102"), playBackId = -1L, practiceResult = PracticeResultBean(accuracyScore = 90))
        val report = LadderTest.start<CcLadderReportActivity>(shadowOf(home).nextStartedActivityForResult.intent)
        val loading = report.findViewById<View>(ViewIds.netLoading)
        LadderTest.await { loading.visibility == View.GONE }

        LadderTest.tap(report.findViewById(ViewIds.vImgDetail))
        LadderTest.await { report.supportFragmentManager.findFragmentByTag("vScoreGoodTypeTwoDialog")?.isResumed == true }
        assertEquals(90, report.practiceResult!!.accuracyScore)

        LadderTest.tap(report.binding.listenButton)
        LadderTest.await { report.practiceState.playerState == AiState.Started }

        report.binding.quameDex.messyCallback!!.onValue(2)
        val unskilled = shadowOf(report).nextStartedActivityForResult
        assertEquals(CcLadderUnskilledActivity::class.java.name, unskilled.intent.component!!.className)
        assertEquals(2, unskilled.intent.getIntExtra("MessyByIndex", 0))
        assertNotNull(unskilled.intent.getParcelableExtra<CcLadderPracticeBean.NewSheetBean>("sheetBean"))
    }
}
