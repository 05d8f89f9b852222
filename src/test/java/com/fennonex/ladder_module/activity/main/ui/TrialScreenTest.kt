/*
 * Robolectric tests that reach the trial activity the way the app does: a bare host activity asks
 * LadderNavigator to open the trial, the intent it starts is resolved through the package manager
 * to its component, and the trial is then started through LadderTest and awaited until its sheet
 * is ready. Each test calls LadderTest.setUp before openTrial, with a phone number to sign in or
 * without one, because the trial loads its sheets as it starts. The last test does not use the
 * trial's own list; it builds separate paged listings and uses the trial only as owner and context
 * for their error view.
 */
package com.fennonex.ladder_module.activity.main.ui

import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.drawable.ViewIds
import app.ladder.LadderNavigator
import app.ladder.LadderTest
import app.list.CcItem
import app.list.CcPagedListBuilder
import app.list.observeState
import com.fennonex.ladder_module.activity.practice.bean.CcLadderPracticeBean
import com.fennonex.ladder_module.activity.practice.ui.CcLadderPracticeBasicActivity
import data.paging.LoadStatus
import ladder.binding.TryItemBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import runner.ShadowSecurity

/**
 * The trial screen, opened by its deep link from behind the licence check: the server's trial sheets
 * are listed, the first one plays, a tap plays another and a mode opens its practice on it; signed out,
 * a mode opens nothing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSecurity::class])
class TrialScreenTest {
    /** The trial as LadderNavigator.openTrial opens it (exampleapp://trial/open, resolved by the manifest). */
    private fun openTrial(): CcMainTryActivity {
        // A plain AppCompatActivity serves only as the caller whose started intents Robolectric
        // records.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        LadderNavigator.openTrial(host, null, "home", "")
        // The navigator starts the trial for a result, so the intent is read from the shadow's
        // next started activity-for-result; had nothing been started, the next line would fail.
        val link = shadowOf(host).nextStartedActivityForResult.intent
        // The link names no component, so the package manager's resolution of it picks the
        // activity, and the !! fails the test if the manifest matches nothing.
        val info = host.packageManager.resolveActivity(link, 0)!!.activityInfo
        // A copy of the link with the resolved component is started, so the trial receives the
        // same data and extras the link carried.
        val trial = LadderTest.start<CcMainTryActivity>(Intent(link).setComponent(ComponentName(info.packageName, info.name)))
        // Waiting for sheetReady lets every caller assume the first sheet has loaded before it
        // inspects the screen.
        LadderTest.await { trial.practiceState.sheetReady }
        return trial
    }

    @Test
    fun listedSheetsPlayAndOpenTheirPractice() {
        LadderTest.setUp("13900000086")
        val trial = openTrial()
        assertEquals("小星星", trial.practiceState.newSheet!!.name)
        val list = trial.findViewById<RecyclerView>(ViewIds.vTryRecyclerView)
        // The RecyclerView creates its row views only once laid out, so getChildAt(1) below
        // depends on this call.
        LadderTest.layOut(trial.window.decorView)
        assertEquals(6, list.adapter!!.itemCount)

        LadderTest.tap(DataBindingUtil.getBinding<TryItemBinding>(list.getChildAt(1))!!.btnTry)
        // Both the name and sheetReady are awaited, so the switch to the tapped sheet has finished
        // loading and not merely started.
        LadderTest.await { trial.practiceState.newSheet?.name == "欢乐颂" && trial.practiceState.sheetReady }
        // The mode is tapped only after the loading view is GONE, so the tap reaches the screen
        // once its loading state has ended.
        LadderTest.await { trial.findViewById<View>(ViewIds.vTryLoading).visibility == View.GONE }
        LadderTest.tap(trial.findViewById(ViewIds.vTryClassStuck))
        val practice = shadowOf(trial).nextStartedActivityForResult
        assertEquals(CcLadderPracticeBasicActivity::class.java.name, practice.intent.component!!.className)
        // The sheetBean extra must carry the id of the tapped sheet, not that of the first one
        // played.
        assertEquals("9102", practice.intent.getParcelableExtra<CcLadderPracticeBean.NewSheetBean>("sheetBean")!!.id)
    }

    @Test
    fun signedOutAModeOpensNothing() {
        LadderTest.setUp()
        val trial = openTrial()
        LadderTest.tap(trial.findViewById(ViewIds.vTryClassStuck))
        // Signed out, the tap starts nothing, so the shadow has no started activity to return and
        // yields null.
        assertNull(shadowOf(trial).nextStartedActivityForResult)
    }

    @Test
    fun aFirstPageThatFailsShowsTheErrorView() {
        LadderTest.setUp("13900000086")
        val trial = openTrial()
        // the first page fails as RequestProcessor reports it: a thrown error (-1), an HTTP error (its status), a rejected body (0)
        for (code in listOf(-1, 500, 0)) {
            // A fresh listing for each code keeps one round's error state from carrying into the
            // next.
            val listing = CcPagedListBuilder<CcItem, Int>()
                .setRequest { _, _, _, _, error, _ -> error(code, "Failed to connect") }
                .build2()
            val errorView = TextView(trial)
            // Starting GONE means a VISIBLE view at the end can only come from observeState
            // reacting to the failed load.
            errorView.visibility = View.GONE
            listing.observeState(trial, errorView = errorView)
            LadderTest.await { listing.value!!.ccDataState.value?.status == LoadStatus.ERROR }
            // The code goes into the assertion message so a failure names which of the three left
            // the view hidden.
            assertEquals("code $code", View.VISIBLE, errorView.visibility)
        }
    }
}
