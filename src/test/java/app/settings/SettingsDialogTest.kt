/*
 * Tests the settings dialog's options and feedback tabs on a device signed in with a phone number
 * through LadderTest.setUp. show adds a tab to the activity's content frame, commits it at once
 * and reads its private mBinding, so each test works with the views the fragment inflated. Options
 * tests set AppPreferences first, then check the binding, the saved values and the events posted
 * on AppManager's view model. Feedback tests wait for the room selections before using the form.
 * The last two tests recreate the activity and check that each fragment comes back with its
 * arguments.
 */
package app.settings

import androidx.appcompat.app.AppCompatActivity
import runner.ShadowSecurity
import org.robolectric.annotation.Config
import androidx.fragment.app.Fragment
import app.drawable.AppManager
import app.ladder.AppPreferences
import app.ladder.LadderTest
import ladder.binding.AiSettingsBinding2
import ladder.binding.ScrollDialogBinding
import ladder.enums.GradingState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StandInServer

/** The practice settings dialog's two tabs: options and feedback. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSecurity::class])
class SettingsDialogTest {
    private lateinit var activity: AppCompatActivity

    @Before
    fun setUp() {
        LadderTest.setUp("13900000093")
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    private fun <T> show(tab: Fragment): T {
        // commitNow brings the fragment up to its view before returning, so mBinding can be read
        // on the next line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        return tab.javaClass.getDeclaredField("mBinding").apply { isAccessible = true }.get(tab) as T
    }

    @Test
    fun optionsAreSavedAndReadBack() {
        // Mode 1 and eye protection on are what the tab must show, with switchFive checked.
        AppPreferences.setTipsPianoMode(1)
        AppPreferences.setProtectEyes(true)
        val options = show<AiSettingsBinding2>(PianoSettingsFragment(null, GradingState.STUCK))
        assertTrue(options.switchFive.isChecked)
        // itemThree selects mode 2, which is both saved and posted as a settingEvents key and
        // value.
        options.itemThree.performClick()
        assertEquals(2, AppPreferences.getTipsPianoMode())
        val event = AppManager.instance.viewModel.settingEvents.value!!
        assertEquals("showTipsPianoMode" to 2, event.key to event.value)
        // a switch turned by touch tells the practice screen, which saves it
        options.switchFive.isPressed = true
        options.switchFive.performClick()
        val eyes = AppManager.instance.viewModel.settingEvents.value!!
        assertEquals("changeProtectEyes" to 0, eyes.key to eyes.value)
    }

    @Test
    fun theTipsVideoGetsItsWholeAddress() {
        // The query string has its own & and = signs, so the url parameter of the started activity
        // must match the whole address, token included.
        val url = "https://video.example/tips.mp4?token=a1&t=2"
        AppPreferences.getConfigPrefs().edit().putString("PrivateDomainVideoUrl", url).commit()
        val options = show<AiSettingsBinding2>(PianoSettingsFragment(null, GradingState.STUCK))
        options.secondItem!!.performClick()
        // secondItem starts an activity whose data URI carries the video address in its url
        // parameter.
        assertEquals(url, shadowOf(activity).nextStartedActivity.data!!.getQueryParameter("url"))
    }

    @Test
    fun feedbackFetchesTheRoomsWhenOnlyTheWechatIdIsKept() {
        // With only the WeChat id stored, opening the feedback tab must fetch the rooms; the test
        // ends once getSelections returns a value.
        AppPreferences.setWechatId("wx_piano")
        // the rooms are kept in memory, where an earlier test may have left them
        AppPreferences::class.java.getDeclaredField("selections").apply { isAccessible = true }.set(AppPreferences, null)
        show<ScrollDialogBinding>(FeedbackFragment(GradingState.STUCK, "91", onResult = {}))
        LadderTest.await { AppPreferences.getSelections() != null }
    }

    @Test
    fun feedbackGoesToTheServer() {
        val answered = mutableListOf<Boolean>()
        val feedback = show<ScrollDialogBinding>(FeedbackFragment(GradingState.STUCK, "91", onResult = { answered += it }))
        LadderTest.await { AppPreferences.getSelections() != null }
        feedback.infoText2.performClick()
        feedback.inputField.setText("识别慢")
        Thread.sleep(400)
        feedback.actionButton.performClick()
        LadderTest.await { answered.isNotEmpty() }
        // The server log's last SetFeedBack entry is this test's request. Picking infoText2 must
        // give the position 识谱, and the typed text must appear among its values.
        val sent = StandInServer.logs().last { it["urlparam"] == "pad/detail/SetFeedBack" }
        assertEquals("识谱", sent["position"])
        assertTrue(sent.values.any { it.contains("识别慢") })
    }

    @Test
    fun feedbackIsBuiltAgainWhenTheActivityIsRecreated() {
        // A separate controller is used so that recreate can destroy and rebuild this activity.
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, FeedbackFragment(GradingState.STUCK, "91", onResult = {})).commitNow()
        // The fragment manager rebuilds fragments through their no-argument constructor, so openId
        // and classMode must come back from saved state.
        controller.recreate()
        val feedback = controller.get().supportFragmentManager.fragments.single() as FeedbackFragment
        assertEquals("91" to GradingState.STUCK, feedback.openId to feedback.classMode)
    }

    @Test
    fun theSettingsDialogIsBuiltAgainWhenTheActivityIsRecreated() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val tabs = listOf(TabType.SETTING_NORMAL, TabType.FEEDBACK)
        // The tabs are options and feedback, with 1 as the initial tab; the idles let the show and
        // the recreation settle.
        SettingDialogFragment(tabs, 1, 0, null, "91", GradingState.STUCK).show(controller.get().supportFragmentManager, "doShowSettingDialog")
        LadderTest.idle(300)
        controller.recreate()
        LadderTest.idle(300)
        // After recreation the dialog must be found again by its tag, with the same tabs and
        // initial tab, and with the options tab among its child fragments.
        val dialog = controller.get().supportFragmentManager.findFragmentByTag("doShowSettingDialog") as SettingDialogFragment
        assertEquals(tabs to 1, dialog.tabs to dialog.initialTab)
        assertTrue(dialog.childFragmentManager.fragments.any { it is PianoSettingsFragment })
    }
}
