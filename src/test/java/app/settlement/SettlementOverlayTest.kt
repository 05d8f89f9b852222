package app.settlement

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import app.ladder.LadderTest
import com.fennonex.ladder_module.bean.PracticeResultBean
import ladder.binding.AnimEndBinding
import ladder.enums.GradingState
import ladder.model.WaterfallPracticeState
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The practice screens' settlement overlay: the result goes to the server, its stars come back, the report button leaves with REPORT. */
@RunWith(RobolectricTestRunner::class)
class SettlementOverlayTest {
    @Before
    fun setUp() = LadderTest.setUp("13900000094")

    @Test
    fun resultSubmittedAndReportChosen() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val root = ConstraintLayout(activity)
        activity.setContentView(root)
        val state = WaterfallPracticeState().apply { currentMode = GradingState.STUCK }
        val actions = mutableListOf<SettlementAction>()
        root.addAnimationEndLayoutGradingOnly(activity.layoutInflater, state, null,
            PracticeResultBean(total_note = 10, yes_note = 8, wrong_note = 2, totalScore = 80)) { actions += it }
        LadderTest.await { state.settlementInfo != null }
        // the stand-in server gives 5 stars for all notes right: 8 of 10 gives 4
        assertEquals(4, state.settlementInfo!!.datas!!.fraction)
        val overlay = androidx.databinding.DataBindingUtil.getBinding<AnimEndBinding>(root.getChildAt(0))!!
        // the progress bar runs its own thread for a second; at its end the buttons take their actions
        LadderTest.await { overlay.progressCountdown.visibility == View.GONE }
        Thread.sleep(400)
        overlay.btnAction4.performClick()
        assertEquals(listOf(SettlementAction.REPORT), actions)
    }
}
