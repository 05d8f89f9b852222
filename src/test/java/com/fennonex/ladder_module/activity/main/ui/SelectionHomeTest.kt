package com.fennonex.ladder_module.activity.main.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.drawable.R
import app.drawable.ViewIds
import app.ladder.AppPreferences
import app.ladder.LadderTest
import app.ladder.ui.DateHelper
import com.fennonex.ladder_module.activity.practice.bean.CcLadderPracticeBean
import com.fennonex.ladder_module.activity.practice.ui.CcLadderCCenterCheckActivity
import com.fennonex.ladder_module.activity.practice.ui.CcLadderPracticeBasicActivity
import com.fennonex.ladder_module.activity.practice.ui.CcLadderPracticeGradingActivity
import com.fennonex.ladder_module.activity.practice.ui.CcLadderWaterFallActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import ladder.binding.AlbumDetailBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import runner.ShadowSecurity

/**
 * The ladder's selection home, from behind the licence check, signed in: started without a sheet, it loads
 * the server's first; the sheet its host hands is
 * loaded and its detail fetched; a sheet without fingering says so; collect and uncollect; the list
 * dialog's albums switch the sheet and its collection lists the collected one; the modes open their screens (the first
 * through the middle-C check).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSecurity::class])
class SelectionHomeTest {
    @Before
    fun setUp() = LadderTest.setUp("13900000085")

    /** The list dialog's page (0 albums, 1 history, 2 collection), shown. */
    private fun rows(page: Int): RecyclerView {
        val dialog = ShadowDialog.getLatestDialog()
        val pager = dialog.findViewById<ViewPager>(ViewIds.mainTabViewPager)
        pager.currentItem = page
        LadderTest.idle(100)
        LadderTest.layOut(dialog.window!!.decorView)
        val kind = listOf("AlbumAdapter", "PracticeAdapter", "CollectionAdapter")[page]
        return (0 until pager.childCount).map { pager.getChildAt(it).findViewById<RecyclerView>(ViewIds.recycler_view) }
            .first { it.adapter!!.javaClass.simpleName == kind }
    }

    /** The notation chooser that button opens: a choice leaves it open, a tap on its background closes it. */
    private fun chooserOpensAndCloses(screen: Activity, button: Int) {
        LadderTest.tap(screen.findViewById(button))
        LadderTest.tap(screen.findViewById(R.id.noteText))
        LadderTest.tap(screen.findViewById(R.id.practiceLayout))
        assertNull(screen.findViewById<View>(R.id.tipText))
    }

    /** The first open's guide, shown 500 ms after the start: its three arrows step it on, its done button closes it. */
    private fun closeGuide(home: Activity) {
        LadderTest.await { home.findViewById<View>(ViewIds.vImgGuideArrow_1) != null }
        for (arrow in listOf(ViewIds.vImgGuideArrow_1, ViewIds.vImgGuideArrow2, ViewIds.vImgGuideArrow3)) LadderTest.tap(home.findViewById(arrow))
        val done = home.findViewById<View>(ladder.R.id.doneButton)
        assertEquals(View.VISIBLE, done.visibility)
        LadderTest.tap(done)
        assertNull(home.findViewById<View>(ladder.R.id.doneButton))
    }

    @Test
    fun theFirstOpenShowsTheGuideAndTheNextNone() {
        val intent = Intent(RuntimeEnvironment.getApplication(), CcMainSelectionActivity::class.java).putExtra("sheetBean", LadderTest.sheet("9101"))
        val first = LadderTest.start<CcMainSelectionActivity>(intent)
        closeGuide(first)
        first.finish()
        val next = LadderTest.start<CcMainSelectionActivity>(intent)
        LadderTest.idle(1000)
        assertNull(next.findViewById<View>(ViewIds.vImgGuideArrow_1))
    }

    /** Basic practice's first open shows its guide; closing it refreshes the connection (no piano: the search for one); the next open shows none. */
    @Test
    fun aModesFirstOpenShowsItsGuideAndTheNextNone() {
        val home = LadderTest.start<CcMainSelectionActivity>(
            Intent(RuntimeEnvironment.getApplication(), CcMainSelectionActivity::class.java).putExtra("sheetBean", LadderTest.sheet("9101")))
        closeGuide(home)
        val shown = { id: Int -> ShadowDialog.getShownDialogs().filter { it.isShowing && it.findViewById<View>(id) != null } }
        LadderTest.tap(home.findViewById(ViewIds.vStuckButton))
        val check = shadowOf(home).nextStartedActivityForResult // a fresh install's first mode: the middle-C check, passed
        shadowOf(home).receiveResult(check.intent, check.intent.getIntExtra(CcLadderCCenterCheckActivity.getExtraKey(), 0), null)
        val first = LadderTest.start<CcLadderPracticeBasicActivity>(shadowOf(home).nextStartedActivityForResult.intent)
        LadderTest.idle(1000)
        assertEquals(1, shown(ladder.R.id.imgCenter).size)
        assertEquals(0, shown(ViewIds.vTvSearching).size)
        LadderTest.tap(ShadowDialog.getLatestDialog().findViewById(ladder.R.id.imgCenter))
        LadderTest.tap(ShadowDialog.getLatestDialog().findViewById(ladder.R.id.imgNext))
        assertEquals(0, shown(ladder.R.id.imgCenter).size)
        val searching = shown(ViewIds.vTvSearching).single()
        first.finish()

        LadderTest.tap(home.findViewById(ViewIds.vStuckButton))
        LadderTest.start<CcLadderPracticeBasicActivity>(shadowOf(home).nextStartedActivityForResult.intent)
        LadderTest.idle(1000)
        assertEquals(0, shown(ladder.R.id.imgCenter).size)
        assertNotSame(searching, shown(ViewIds.vTvSearching).single())
    }

    @Test
    fun startedWithoutASheetLoadsTheFirst() {
        val home = LadderTest.start<CcMainSelectionActivity>(Intent(RuntimeEnvironment.getApplication(), CcMainSelectionActivity::class.java))
        LadderTest.await { home.practiceState.newSheet?.id == "9101" && home.findViewById<View>(ViewIds.vLoadingView).visibility == View.GONE }
    }

    @Test
    fun theCheckIsAskedAgainOnTheDayAfterItOpened() {
        // opening the check saves the next day's start (its pass the weekly reset, later still): a stamp before it is an earlier day's
        val opened = DateHelper.getNextDayStartMillis()
        for ((stamp, asked) in listOf(opened - 1 to true, opened to false)) {
            AppPreferences.saveTimeStamp(stamp)
            assertEquals("$stamp", asked, AppPreferences.isExpired().not())
        }
    }

    @Test
    fun aChargedSheetIsDimmedAFreeOneNot() {
        // the sheet as the module's host hands it (the runner's start:...?sheetBean=): for a user without VIP only 9102 is dimmed
        org.robolectric.shadows.ShadowChoreographer.setPaused(true) // its mode buttons pulse without end
        for ((id, dimmed) in listOf("9101" to false, "9102" to true)) {
            val home = runner.BehindTheCheck.launch(CcMainSelectionActivity::class.java,
                Intent(RuntimeEnvironment.getApplication(), CcMainSelectionActivity::class.java).putExtra("sheetBean", runner.AppRunner.sheet(id)))
            LadderTest.await { home.get().practiceState.sheetReady }
            assertEquals(id, dimmed, home.get().binding.quameDex.maskShown)
            home.pause().stop().destroy()
        }
    }

    @Test
    fun sheetTogglesListsCollectAndModes() {
        val app = RuntimeEnvironment.getApplication()
        val home = LadderTest.start<CcMainSelectionActivity>(
            Intent(app, CcMainSelectionActivity::class.java).putExtra("sheetBean", LadderTest.sheet("9101")))
        LadderTest.await { home.practiceState.newSheet?.name == "小星星" && home.findViewById<View>(ViewIds.vLoadingView).visibility == View.GONE }
        closeGuide(home)

        LadderTest.tap(home.findViewById(ViewIds.vImgFinger))
        assertEquals("该曲谱暂不支持智能指法", LadderTest.toast())

        chooserOpensAndCloses(home, ViewIds.vImgJianpuWuxianpu)

        LadderTest.tap(home.findViewById(ViewIds.vImgCollection))
        LadderTest.await { home.practiceState.newSheet?.has_collect == "1" }
        LadderTest.tap(home.findViewById(ViewIds.vImgList))
        LadderTest.await { rows(2).childCount == 1 }
        // the history's list is the content of its refresh layout
        assertTrue(rows(1).parent is SmartRefreshLayout)
        val albums = rows(0)
        LadderTest.await { albums.childCount > 1 }
        LadderTest.tap(DataBindingUtil.getBinding<AlbumDetailBinding>(albums.getChildAt(1))!!.headerLayout)
        LadderTest.await { home.practiceState.newSheet?.name == "欢乐颂" }
        LadderTest.await { home.practiceState.sheetReady && home.findViewById<View>(ViewIds.vLoadingView).visibility == View.GONE }

        LadderTest.tap(home.findViewById(ViewIds.vImgCollection))
        LadderTest.await { home.practiceState.newSheet?.has_collect == "1" }
        LadderTest.tap(home.findViewById(ViewIds.vImgCollection))
        LadderTest.await { home.practiceState.newSheet?.has_collect == "0" }

        // a fresh install's first mode asks for the middle-C check; the check's result, the mode it was opened for
        // (1, grading, as it finishes with it), handed back opens that mode, and the next mode opens without the check
        LadderTest.tap(home.findViewById(ViewIds.vFreeButton))
        val check = shadowOf(home).nextStartedActivityForResult
        assertEquals(CcLadderCCenterCheckActivity.getRequestCode(), check.requestCode)
        shadowOf(home).receiveResult(check.intent, check.intent.getIntExtra(CcLadderCCenterCheckActivity.getExtraKey(), 0), null)
        assertEquals(CcLadderPracticeGradingActivity::class.java.name, shadowOf(home).nextStartedActivityForResult.intent.component!!.className)
        LadderTest.tap(home.findViewById(ViewIds.vStuckButton))
        val basic = shadowOf(home).nextStartedActivityForResult
        assertEquals(309, basic.requestCode)
        assertEquals(CcLadderPracticeBasicActivity::class.java.name, basic.intent.component!!.className)
        assertEquals("9102", basic.intent.getParcelableExtra<CcLadderPracticeBean.NewSheetBean>("sheetBean")!!.id)
        val practice = LadderTest.start<CcLadderPracticeBasicActivity>(basic.intent)
        LadderTest.await { practice.practiceState.sheetReady }
        // its first open's guide: the centre button steps on to its last page, whose next button closes it
        for (button in listOf(R.id.imgCenter, R.id.imgNext)) LadderTest.tap(ShadowDialog.getLatestDialog().findViewById(button))
        chooserOpensAndCloses(practice, ViewIds.vImgJianpuWuxianpuPractice)
        practice.finish()
        LadderTest.tap(home.findViewById(ViewIds.vWaterfallButton))
        assertEquals(CcLadderWaterFallActivity::class.java.name, shadowOf(home).nextStartedActivityForResult.intent.component!!.className)
    }
}
