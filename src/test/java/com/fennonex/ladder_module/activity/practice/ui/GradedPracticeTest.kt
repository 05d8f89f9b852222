package com.fennonex.ladder_module.activity.practice.ui

import android.content.pm.PackageManager
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.ladder.LadderNavigator
import app.ladder.LadderTest
import ladder.binding.AnimEndBinding
import ladder.enums.GradingState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import renrevel.library.ai.AiState
import renrevel.library.midiconnector.MidiConnector3
import runner.BehindTheCheck
import runner.ShadowSecurity
import stubs.midi.StandInPiano

/**
 * A graded practice from behind the licence check, played on a USB piano: started, the judge takes
 * each key against the sheet; the run's end shows the settlement with its score, whose report button
 * opens the report of that run's playback.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSecurity::class, StandInPiano.Manager::class, StandInPiano.Device::class, StandInPiano.InputPort::class, StandInPiano.OutputPort::class])
class GradedPracticeTest {
    @After
    fun unplug() {
        MidiConnector3.instance?.destroy()
    }

    @Test
    fun playedRunIsSettledAndItsReportOpensItsPlayback() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_MIDI, true)
        val piano = StandInPiano("Stand-in Piano").apply { plugIn(app) }
        piano.identity = byteArrayOf(0xF0.toByte(), 9, 0x43, 0x43, 0x4D, 0x55, 0x53, 0x49, 0x43, 1, 2, 0xF7.toByte())
        MidiConnector3.instance?.destroy() // the set-up builds it again on this test's MIDI service
        LadderTest.setUp("13900000079")
        val home = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        LadderNavigator.open(home, GradingState.GRADING, LadderTest.sheet("9103"))
        ShadowChoreographer.setPaused(true)
        val controller = BehindTheCheck.launch(CcLadderPracticeGradingActivity::class.java, shadowOf(home).nextStartedActivityForResult.intent)
        val practice = controller.get()
        LadderTest.await { practice.practiceState.sheetReady }
        LadderTest.tap(practice.binding.vImgAudition)
        LadderTest.await { practice.aiController.state == AiState.Started }

        // the sheet's twelve notes, one wrong key among them
        for (note in listOf(65, 67, 69, 60, 71, 72, 71, 69, 67, 65, 67, 69, 71)) {
            piano.press(note, 80)
            LadderTest.idle(50)
            piano.release(note)
        }
        val report = { practice.binding.aiRoot.findViewById<View>(ladder.R.id.btnAction4) }
        LadderTest.await { report()?.visibility == View.VISIBLE }
        val settlement = DataBindingUtil.getBinding<AnimEndBinding>(practice.binding.aiRoot.getChildAt(0))!!
        assertEquals("92", settlement.tvSubtitle.text.toString()) // 12 of 13 keys right

        LadderTest.tap(report()!!)
        val opened = shadowOf(practice).nextStartedActivityForResult.intent
        assertEquals(CcLadderReportActivity::class.java.name, opened.component!!.className)
        assertEquals(practice.aiController.getTimestamp(), opened.getLongExtra("REPORT_CLASS_PLAY_BACK_ID", 0))
        controller.pause().stop().destroy()
    }
}
