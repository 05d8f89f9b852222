package app.settlement

import androidx.appcompat.app.AppCompatActivity
import runner.ShadowSecurity
import org.robolectric.annotation.Config
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import app.drawable.StringRes
import app.ladder.LadderTest
import ladder.binding.WaterfallChoseBinding
import ladder.binding.WaterfallLayoutBinding
import ladder.model.WaterfallPracticeState
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The waterfall's mode chooser: a locked mode asks for VIP and keeps the chooser, an unlocked one is chosen and closes it. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSecurity::class])
class WaterfallModeChooserTest {
    @Before
    fun setUp() = LadderTest.setUp()

    @Test
    fun lockedChallengeAsksForVipUnlockedAuditionIsChosen() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val root = ConstraintLayout(activity)
        activity.setContentView(root)
        setVipUnlocked(false)
        val picks = mutableListOf<ChoseMode>()
        root.addWfChoseModeView(false, false, true, activity.layoutInflater, WaterfallPracticeState()) { picks += it }
        val chooser = DataBindingUtil.getBinding<WaterfallLayoutBinding>(root.getChildAt(0))!!

        LadderTest.tap(chooser.imageFive) // after the shared click guard's interval, which a test before may have started
        assertEquals(listOf(ChoseMode.SHOW_VIP_PURCHASE_DIALOG), picks)
        assertEquals(1, root.childCount)
        LadderTest.tap(chooser.imageFour)
        assertEquals(ChoseMode.CHOSE_MODE_AUDITION, picks.last())
        assertEquals(0, root.childCount)
    }

    /** A connection type that is neither Bluetooth, USB nor voice (the state's start, -2) shows the none status, not voice. */
    @Test
    fun otherConnectionTypeShowsNoneStatus() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val root = ConstraintLayout(activity)
        activity.setContentView(root)
        root.addWfChoseModeView(false, false, true, activity.layoutInflater, WaterfallPracticeState(), null)
        val chooser = DataBindingUtil.getBinding<WaterfallChoseBinding>(root.getChildAt(0))!!
        chooser.executePendingBindings()
        assertEquals(activity.getString(StringRes.nav_status_none), chooser.tvNavStatus.text.toString())
    }
}
