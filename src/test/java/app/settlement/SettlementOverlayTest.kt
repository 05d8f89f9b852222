/*
 * Drives the settlement overlay of a graded practice from start to finish. A
 * WaterfallPracticeState in grading mode, holding a sheet, goes into
 * addAnimationEndLayoutGradingOnly together with a PracticeResultBean. The test first waits until
 * the server's settlement info is in the state and the bound subtitle shows the total score. It
 * then waits for the countdown's action. Only after that does it read the first history page
 * through AlbumViewModel, so the settled sheet can be looked for there.
 */
package app.settlement

import androidx.appcompat.app.AppCompatActivity
import runner.ShadowSecurity
import org.robolectric.annotation.Config
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedList
import app.album.viewmodel.AlbumViewModel
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import app.ladder.LadderTest
import app.list.CcItem
import com.fennonex.ladder_module.activity.practice.bean.CcLadderPracticeBean
import com.fennonex.ladder_module.bean.PracticeResultBean
import ladder.binding.AnimEndBinding
import ladder.enums.GradingState
import ladder.model.WaterfallPracticeState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The settlement overlay after a graded practice: it sends the session's counts to the server, shows
 * the stars and scores it gets back and, when its countdown runs out, picks the first offered action.
 * The settled sheet then heads the practice history.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSecurity::class])
class SettlementOverlayTest {
    /**
     * Runs before each test, so LadderTest's shared setup with this number is done before any
     * overlay is added.
     */
    @Before
    fun setUp() = LadderTest.setUp("13900000095")

    @Test
    fun gradedSessionIsSettledPlaysAgainAfterTheCountdownAndIsInTheHistory() {
        // The activity also acts as the ViewModel owner and lifecycle owner for the history check
        // at the end.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val root = ConstraintLayout(activity)
        activity.setContentView(root)
        // The sheet id 9101 set here is the id expected later as the only row of the history.
        val state = WaterfallPracticeState().apply {
            currentMode = GradingState.GRADING
            newSheet = CcLadderPracticeBean.NewSheetBean(id = "9101", cid = "1")
        }
        // Each sub-score has a different value, so a label can be matched to exactly one of them;
        // for example, accuracy 90 is expected on the first item.
        val result = PracticeResultBean(total_note = 10, yes_note = 8, totalScore = 85, accuracyScore = 90, rhythmScore = 80,
            completenessScore = 100, smoothnessScore = 70, speedScore = 75)
        var action: SettlementAction? = null
        // The overlay becomes root's first child, which is why its binding is read from
        // getChildAt(0). The callback only records the action so the test can wait for it.
        root.addAnimationEndLayoutGradingOnly(activity.layoutInflater, state, null, result) { action = it }
        val overlay = DataBindingUtil.getBinding<AnimEndBinding>(root.getChildAt(0))!!

        // Both conditions are needed: settlementInfo shows that the server answered, and the
        // subtitle reading 85 (totalScore) shows that the binding was updated from that answer.
        LadderTest.await { state.settlementInfo != null && overlay.tvSubtitle.text.toString() == "85" }
        // 8 of 10 notes right: four stars, which add the share entry to the server's choices
        val datas = state.settlementInfo!!.datas
        assertEquals(4, datas.fraction)
        assertEquals(6, datas.list!!.last().id)
        // The first item's title ends with the accuracy score, 90, after its label.
        assertTrue(overlay.tvItem1Title.text.endsWith(" : 90"))

        // Nothing is tapped; the action arrives only when the countdown runs out.
        LadderTest.await { action != null }
        assertEquals(SettlementAction.PLAYAGAIN, action)
        // Picking PLAYAGAIN also removes the overlay, leaving root with no children.
        assertEquals(0, root.childCount)

        val history = ViewModelProvider(activity)[AlbumViewModel::class.java]
        var rows: PagedList<CcItem>? = null
        // pagedList emits a listing whose data is a LiveData of its own, so both levels must be
        // observed before any rows arrive.
        history.pagedList.observe(activity) { listing -> listing.data.observe(activity) { rows = it } }
        // Asks for page 1, which reaches rows through the two observers above.
        history.pageParams.value = 1
        LadderTest.await { !rows.isNullOrEmpty() }
        // The settled sheet must be the whole first page: exactly one row, with id 9101.
        assertEquals(listOf("9101"), rows!!.map { (it as AlbumViewModel.AlbumItem).detail.id })
    }
}
