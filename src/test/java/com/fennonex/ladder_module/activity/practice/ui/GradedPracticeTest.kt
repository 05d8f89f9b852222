package com.fennonex.ladder_module.activity.practice.ui

import android.content.pm.PackageManager
import android.os.Looper
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.drawable.DimenResources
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
import org.robolectric.android.controller.ActivityController
import com.fennonex.ladder_module.activity.practice.AbsPracticeClassActivity
import org.robolectric.shadows.ShadowChoreographer
import renrevel.library.ai.AiState
import renrevel.library.quamedex.PlayerState
import renrevel.library.midiconnector.MidiConnector3
import runner.BehindTheCheck
import runner.ShadowSecurity
import stubs.midi.StandInPiano

/**
 * A graded practice from behind the licence check, played on a USB piano: started, the judge takes
 * each key against the sheet; the run's end shows the settlement with its score, whose report button
 * opens the report of that run's playback. Keys are judged in the sheet's key. A challenge run starts
 * from its start button and plays the sheet to its end.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSecurity::class, StandInPiano.Manager::class, StandInPiano.Device::class, StandInPiano.InputPort::class, StandInPiano.OutputPort::class])
class GradedPracticeTest {
    private var controller: ActivityController<out AbsPracticeClassActivity>? = null

    @After
    fun unplug() {
        controller?.pause()?.stop()?.destroy()
        MidiConnector3.instance?.destroy()
    }

    private lateinit var piano: StandInPiano

    /** A USB piano plugged in, signed in on a device that has seen the modes' guides, and the practice of that mode opened on the sheet as the selection home opens it (closed after the test). */
    @Suppress("UNCHECKED_CAST")
    private fun <T : AbsPracticeClassActivity> open(mode: GradingState, sheet: String, phone: String): T {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_MIDI, true)
        piano = StandInPiano("Stand-in Piano").apply { plugIn(app) }
        piano.identity = byteArrayOf(0xF0.toByte(), 9, 0x43, 0x43, 0x4D, 0x55, 0x53, 0x49, 0x43, 1, 2, 0xF7.toByte())
        MidiConnector3.instance?.destroy() // the set-up builds it again on this test's MIDI service
        LadderTest.setUp(phone)
        LadderTest.guidesSeen()
        val home = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        LadderNavigator.open(home, mode, LadderTest.sheet(sheet))
        ShadowChoreographer.setPaused(true)
        val intent = shadowOf(home).nextStartedActivityForResult.intent
        val opened = BehindTheCheck.launch(Class.forName(intent.component!!.className) as Class<T>, intent)
        controller = opened
        LadderTest.await { opened.get().practiceState.sheetReady }
        return opened.get()
    }

    private fun play(vararg notes: Int) = notes.forEach { note ->
        piano.press(note, 80)
        LadderTest.idle(50)
        piano.release(note)
    }

    @Test
    fun playedRunIsSettledAndItsReportOpensItsPlayback() {
        val practice = open<CcLadderPracticeGradingActivity>(GradingState.GRADING, "9101", "13900000079")
        LadderTest.tap(practice.binding.vImgAudition)
        LadderTest.await { practice.aiController.state == AiState.Started }

        // the sheet's sixteen notes in G (one sharp: its F is F#), F natural among them a wrong key
        play(62, 64, 65, 66, 67, 69, 67, 66, 64, 62, 64, 66, 67, 69, 67, 66, 64)
        val report = { practice.binding.aiRoot.findViewById<View>(ladder.R.id.btnAction4) }
        LadderTest.await { report()?.visibility == View.VISIBLE }
        val settlement = DataBindingUtil.getBinding<AnimEndBinding>(practice.binding.aiRoot.getChildAt(0))!!
        assertEquals("94", settlement.tvSubtitle.text.toString()) // 16 of 17 keys right

        LadderTest.tap(report()!!)
        val opened = shadowOf(practice).nextStartedActivityForResult.intent
        assertEquals(CcLadderReportActivity::class.java.name, opened.component!!.className)
        assertEquals(practice.aiController.getTimestamp(), opened.getLongExtra("REPORT_CLASS_PLAY_BACK_ID", 0))
    }

    /** The settlement's bar holds at 98 while the server's answer is still to come, and goes on to the score when it comes. */
    @Test
    fun settlementHeldForItsAnswerGoesOnWhenItComes() {
        val practice = open<CcLadderPracticeGradingActivity>(GradingState.GRADING, "9101", "13900000078")
        LadderTest.tap(practice.binding.vImgAudition)
        LadderTest.await { practice.aiController.state == AiState.Started }
        play(62, 64, 66, 67, 69, 67, 66, 64, 62, 64, 66, 67, 69, 67, 66)

        // the last key, the main looper one task at a time until the settlement is on: its answer is not yet taken
        piano.press(64, 80)
        val end = System.currentTimeMillis() + 30_000
        while (practice.binding.aiRoot.findViewById<View>(ladder.R.id.progressCountdown) == null) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).runOneTask()
        }
        Thread.sleep(1000) // the bar runs to 98 and holds
        piano.release(64)
        val score = DataBindingUtil.getBinding<AnimEndBinding>(practice.binding.aiRoot.getChildAt(0))!!.tvSubtitle
        LadderTest.await { score.text.isNotEmpty() && score.visibility == View.VISIBLE } // the answer taken, the bar past 100: the score shows
        assertEquals("100", score.text.toString())
    }

    /** A challenge run starts from its start button: the judge listens and, after its count-in, the player plays the sheet to its end. */
    @Test
    fun challengeRunStartsFromItsStartButton() {
        val practice = open<CcLadderPracticeChallengeActivity>(GradingState.FOLLOW, "9101", "13900000077")
        LadderTest.tap(practice.binding.vImgPreEnding)
        LadderTest.tap(practice.binding.tvStartPlay)
        LadderTest.await { practice.practiceState.loopMode == PlayerState.CountingDown }
        LadderTest.await { practice.aiController.state == AiState.Started && practice.practiceState.loopMode == PlayerState.Playing }
        LadderTest.await { practice.practiceState.loopMode == PlayerState.End }
    }

    /** On a density-2 screen the challenge's combo badge (a combo of 4) and the piano's C label take their sizes in pixels, not scaled again as sp. */
    @Test
    @Config(qualifiers = "xhdpi")
    fun comboBadgeAndPianoLabelAreSizedInPixels() {
        val practice = open<CcLadderPracticeChallengeActivity>(GradingState.FOLLOW, "9101", "13900000076")
        practice.onPianoBeatHook(4)
        LadderTest.idle(50)
        fun texts(view: View): List<TextView> = (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { texts(group.getChildAt(it)) } } ?: listOfNotNull(view as? TextView)
        val badge = texts(practice.binding.aiRoot).first { it.text == "X 4" }
        assertEquals(practice.resources.getDimension(DimenResources.text_combonum_size), badge.textSize, 0.5f)
        val label = practice.binding.pianoView.createKeyLabel(practice, FrameLayout.LayoutParams(10, 10), 23) // middle C's
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20f, practice.resources.displayMetrics), label.textSize, 0.5f)
    }
}
