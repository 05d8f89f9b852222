/*
 * Runs the main selection screen's first-open guide in a bare activity. With the first-open
 * preference set, addGuidePageView inflates the guide as the root's only child. Arrow taps then
 * advance its step, and the done tap detaches it, clears the preference and reports true to the
 * callback. Each tap is spaced by pause so that the click debounce lets it through.
 */
package guide

import androidx.appcompat.app.AppCompatActivity
import runner.ShadowSecurity
import org.robolectric.annotation.Config
import androidx.constraintlayout.widget.ConstraintLayout
import app.ladder.AppPreferences
import app.ladder.LadderTest
import ladder.binding.MainSelectionGuideBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The selection screen's first-open guide: an overlay whose arrow steps on and whose done button removes it. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSecurity::class])
class GuidePageTest {
    @Before
    fun setUp() = LadderTest.setUp()

    /** Clicks closer than the debounce (350 ms, the clock of either kind) count once. */
    private fun pause() {
        // Runs the main-looper tasks that fall due within the next 400 ms of virtual time, which
        // is above the 350 ms window.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS)
        Thread.sleep(400)
    }

    @Test
    fun arrowStepsOnAndDoneRemovesTheGuide() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val root = ConstraintLayout(activity)
        activity.setContentView(root)
        // Set before the guide is added, because the done tap is later expected to have cleared
        // it.
        AppPreferences.setFirstOpenMainSelection(true)
        val done = mutableListOf<Boolean>()
        // Every completion value is recorded, so the final check also proves that the callback
        // fired exactly once.
        root.addGuidePageView(activity.layoutInflater) { done += it }
        assertEquals(1, root.childCount)
        // The child's data binding gives access to the arrows, the done button and the current
        // step.
        val guide = androidx.databinding.DataBindingUtil.getBinding<MainSelectionGuideBinding>(root.getChildAt(0))!!

        pause() // a tap of the test before
        guide.arrow1.performClick()
        pause()
        guide.arrow1.performClick()
        pause()
        // Each accepted tap advances the step, so the two spaced taps must reach 2.
        assertEquals(2, guide.step)

        pause()
        guide.doneButton.performClick()
        // Done removes the guide view itself and leaves the root empty.
        assertEquals(0, root.childCount)
        assertFalse(AppPreferences.isFirstOpenMainSelection())
        assertEquals(listOf(true), done)
    }
}
