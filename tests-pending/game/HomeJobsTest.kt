package com.fennonex.game.ui.home

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.game.viewmodel.UserViewModel
import app.network.ApiClients
import app.network.doRequest
import app.util.UserPrefs
import com.fennonex.game.ui.invite.InviteMemberScreen
import androidx.fragment.app.DialogFragment
import com.fennonex.game.R
import com.fennonex.game.ui.home.GameJobsSupport.click
import com.fennonex.game.ui.home.GameJobsSupport.fragments
import com.fennonex.game.ui.home.GameJobsSupport.idle
import com.fennonex.game.ui.home.GameJobsSupport.idleUntil
import com.fennonex.game.ui.home.GameJobsSupport.launcher
import com.fennonex.game.ui.home.GameJobsSupport.nav
import com.fennonex.game.ui.home.GameJobsSupport.view
import com.fennonex.game.ui.invite.InviteCodeScreen
import com.fennonex.game.ui.invite.RewardScreen
import com.fennonex.game.web.WebActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Home behind the licence check, signed in: the drawer menu, the tabs, about, invite code. */
@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {

    @Before
    fun home() = GameJobsSupport.signedInHome()

    private fun openDrawer() {
        click(R.id.btn_menu)
        idleUntil { view(R.id.item_about_us) != null }
    }

    @Test
    fun drawerMenuOpensAboutAndLogsOut() {
        openDrawer()
        assertEquals("13800002222".takeLast(4), (view(R.id.name) as TextView).text.takeLast(4))
        click(R.id.item_about_us)
        assertEquals(R.id.screenAboutUs, nav.currentDestination?.id)
        assertTrue((view(R.id.vTxt2) as TextView).text.startsWith("V"))
        click(R.id.vBtnBack)
        assertEquals(R.id.homeScreen, nav.currentDestination?.id)
        // the config's rows in state "1": a row opens its page through the launcher's router
        openDrawer()
        val rows = fragments().filterIsInstance<HomeMenuScreen>().single().requireView()
            .findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view)
        assertEquals(1, rows.adapter!!.itemCount)
        Thread.sleep(500)
        rows.getChildAt(0).performClick()
        idle(200)
        val link = shadowOf(launcher).nextStartedActivity
        assertEquals(launcher.javaClass.name, link.component?.className)
        GameJobsSupport.controller.newIntent(link)
        assertEquals(WebActivity::class.java.name, shadowOf(launcher).nextStartedActivity.component?.className)
        openDrawer()
        click(R.id.item_exit)
        idleUntil { nav.currentDestination?.id == R.id.loginScreen }
    }

    @Test
    fun inviteCodeGivesTheReward() {
        openDrawer()
        click(R.id.item_code)
        val dialog = fragments().filterIsInstance<InviteCodeScreen>().single()
        click(R.id.invite_btn)
        assertTrue(dialog.isAdded)
        dialog.requireView().findViewById<TextView>(R.id.code_edit).text = "EP-GIFT-7"
        Thread.sleep(500)
        dialog.requireView().findViewById<android.view.View>(R.id.invite_btn).performClick()
        idleUntil { fragments().any { it is RewardScreen } }
        val reward = fragments().filterIsInstance<RewardScreen>().single() as DialogFragment
        assertEquals("兑换成功", reward.requireView().findViewById<TextView>(R.id.title).text)
    }

}
