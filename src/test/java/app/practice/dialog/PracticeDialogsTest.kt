/*
 * Exercises two practice dialogs on a bare AppCompatActivity prepared by LadderTest. The guide
 * test records every MediaPlayer data source through the media-info provider and opens the FOLLOW
 * guide. It reaches the guide's ViewPager through the data binding of the dialog's content view,
 * then checks that paging forward plays that page's prompt and that the next button closes the
 * guide. The speed test opens the speed dialog at 60 for sheet "91". It checks that the plus
 * button and the voice switch reach the listener, the on-screen label and AppPreferences.
 */
package app.practice.dialog

import android.net.Uri
import runner.ShadowSecurity
import org.robolectric.annotation.Config
import android.view.ViewGroup
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.dialog.VipDialogManager
import app.drawable.R
import app.ladder.AppPreferences
import app.ladder.LadderTest
import ladder.binding.ImageSwitchBinding
import ladder.enums.GradingState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/** The practice screens' guide dialog (pictures with spoken prompts) and speed dialog. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSecurity::class])
class PracticeDialogsTest {
    private lateinit var activity: AppCompatActivity

    @Before
    fun setUp() {
        LadderTest.setUp()
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    @Test
    fun challengeGuideStepsThroughItsPagesWithTheirPrompts() {
        val played = mutableListOf<DataSource>()
        // Replaces the provider set in LadderTest.setUp. Clips still last 100 ms, and each
        // prepared source is now also recorded in order.
        ShadowMediaPlayer.setMediaInfoProvider { played += it; ShadowMediaPlayer.MediaInfo(100, 0) }
        var closed = false
        PracticeGuideDialog.showGuideDialog(activity, GradingState.FOLLOW) { closed = true }
        // The dialog's layout is the first child of its content frame; the guide's binding is read
        // from that root.
        val root = ShadowDialog.getLatestDialog().findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        val guide = DataBindingUtil.getBinding<ImageSwitchBinding>(root)!!
        assertEquals(4, guide.viewPager.adapter!!.itemCount)

        // The centre image moves from page index 0 to 1, the second page, whose prompt is the
        // guide_2 raw clip, played last.
        guide.imgCenter.performClick()
        assertEquals(1, guide.viewPager.currentItem)
        val prompt = Uri.parse("android.resource://${activity.packageName}/${R.raw.practice_chanll_guide_2}")
        assertEquals(DataSource.toDataSource(activity, prompt), played.last())

        // The idle lets the close callback run before closed is checked.
        guide.imgNext.performClick()
        LadderTest.idle(100)
        assertTrue(closed)
    }

    @Test
    fun speedStepsAreReportedAndSavedForTheSheet() {
        val speeds = mutableListOf<Int>()
        val voice = mutableListOf<Boolean>()
        val listener = object : SpeedAdjustDialog.SpeedListener {
            override fun onVoiceChanged(open: Boolean) { voice += open }
            override fun onSpeedChanged(newSpeed: Int) { speeds += newSpeed }
        }
        // 60 is the starting speed and "91" the sheet id the speed is saved under.
        VipDialogManager.showSpeedAdjustDialog(activity, listener, 60, "91")
        LadderTest.idle(100)
        // The dialog is a fragment, found by its tag once the idle above has run the show
        // transaction.
        val view = (activity.supportFragmentManager.findFragmentByTag("vSpeedAdjustDialog") as SpeedAdjustDialog).requireView()
        assertEquals("60", view.findViewById<TextView>(R.id.vTv_current_speed).text.toString())

        view.findViewById<android.view.View>(R.id.vImg_adjust_speed_plus).performClick()
        // One plus step adds 1, so 60 becomes 61, and the new speed is reported, shown and saved
        // for sheet 91.
        assertEquals(61, speeds.last())
        assertEquals("61", view.findViewById<TextView>(R.id.vTv_current_speed).text.toString())
        assertEquals(61, AppPreferences.getSpeed("91"))

        // The switch inverts whatever rhythm flag is stored, so the expected value is read first
        // rather than assumed.
        val rhythm = AppPreferences.isRhythmOpen()
        view.findViewById<Switch>(R.id.vSwitchVoice).performClick()
        assertEquals(listOf(!rhythm), voice)
        assertEquals(!rhythm, AppPreferences.isRhythmOpen())
    }
}
