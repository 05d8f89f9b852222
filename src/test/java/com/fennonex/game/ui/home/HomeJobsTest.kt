/*
 * Runs the signed-in home screen of GameLauncher under Robolectric, with GameJobsSupport launching
 * and signing in before each test and the launcher torn down after. Taps go through its click and
 * idle helpers, which run the main looper and sleep on the wall clock so the app's click guard
 * accepts each one. Activities the app starts are read from the shadow's started-activity queue,
 * and several are handed back through controller.newIntent so the launcher's own router acts on
 * the link. Some tests swap UserPrefs.userAccount or the activity's UserViewModel and put them
 * back before asserting.
 */
package com.fennonex.game.ui.home

import android.content.Intent
import runner.ShadowSecurity
import org.robolectric.annotation.Config
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.game.viewmodel.UserViewModel
import app.network.ApiClients
import app.network.doRequest
import app.util.LinkHelper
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
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Home behind the licence check, signed in: the drawer menu, the tabs, about, invite code. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSecurity::class])
class HomeJobsTest {

    /**
     * Signs in with the default phone "13800002222"; the drawer test checks the last four digits
     * of that number on the menu.
     */
    @Before
    fun home() = GameJobsSupport.signedInHome()

    @After
    fun close() {
        // Ends the launcher this test's setup started, so the next test's signedInHome builds a
        // fresh one.
        GameJobsSupport.controller.pause().stop().destroy()
    }

    private fun openDrawer() {
        // view() returns only shown views, so the wait below holds until the drawer has slid far
        // enough for the about row to show.
        click(R.id.btn_menu)
        idleUntil { view(R.id.item_about_us) != null }
    }

    @Test
    fun tabsShowCourseMusicAndFunnyPages() {
        click(R.id.tab_music)
        idle(500)
        val pages = fragments().filterIsInstance<HomeFragment>()
        // HomeFragment pages are told apart by their "type" argument (1 here for the music page, 2
        // below for the funny page), and each hosts its own nested navController3.
        assertEquals(R.id.musicHomeScreenV3, pages.first { it.arguments?.getInt("type") == 1 }.navController3?.currentDestination?.id)
        click(R.id.tab_square)
        idle(500)
        val funny = fragments().filterIsInstance<HomeFragment>().first { it.arguments?.getInt("type") == 2 }
        assertEquals(R.id.funnyHomeScreen, funny.navController3?.currentDestination?.id)
        assertTrue(view(R.id.tab_square)!!.isSelected)
    }

    @Test
    fun aboutPageOpensTheTermsInTheWebPage() {
        openDrawer()
        click(R.id.item_about_us)
        val terms = (view(R.id.vTxt4) as TextView).text as android.text.Spanned
        // Calls the first ClickableSpan of the terms text directly, which is what a tap on the
        // link would do.
        terms.getSpans(0, terms.length, android.text.style.ClickableSpan::class.java)[0].onClick(view(R.id.vTxt4)!!)
        val started = shadowOf(launcher).nextStartedActivity
        assertEquals(WebActivity::class.java.name, started.component?.className)
        assertTrue(started.getStringExtra("url")!!.contains("landscape=1"))
    }

    @Test
    fun inviteMembersSharesTheCodeUntilThreeFriendsJoinThenRewards() {
        InviteMemberScreen.show(launcher.supportFragmentManager)
        idle(300)
        val members = fragments().filterIsInstance<InviteMemberScreen>().single().requireView()
        // The member list has loaded once this text shows, so the invite tap below acts on a
        // filled screen.
        idleUntil { members.findViewById<TextView>(R.id.desc).text == "您的好友尚未安装本应用程序" }
        Thread.sleep(500)
        members.findViewById<View>(R.id.invite_btn).performClick()
        idle(300)
        // The share goes out wrapped in a chooser; the actual share intent is its EXTRA_INTENT.
        val share = shadowOf(launcher).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("invite.html?uid="))

        // three friends take the inviter's code
        val me = UserPrefs.userAccount
        var code: String? = null
        // Fetches the inviter's code while still signed in as the inviter.
        ApiClients.api.getTeacherCode().doRequest({ code = it.datas?.code })
        idleUntil { code != null }
        // Three accepted invitations are what turns the invite button into the reward button
        // asserted below.
        for (friend in listOf("13800005551", "13800005552", "13800005553")) {
            GameJobsSupport.signIn(friend)
            var joined = false
            ApiClients.api.acceptInvitation(code).doRequest({ joined = true })
            idleUntil { joined }
        }
        UserPrefs.userAccount = me
        ViewModelProvider(launcher)[UserViewModel::class.java].loadInvitationList()
        idleUntil { members.findViewById<TextView>(R.id.invite_btn).text == "领取奖励" }
        Thread.sleep(500)
        members.findViewById<View>(R.id.invite_btn).performClick()
        idleUntil { fragments().any { it is RewardScreen } }
    }

    @Test
    fun drawerMenuOpensAboutAndLogsOut() {
        openDrawer()
        // Only the last four digits are compared, since the shown name may mask or shorten the
        // phone.
        assertEquals("13800002222".takeLast(4), (view(R.id.name) as TextView).text.takeLast(4))
        click(R.id.item_about_us)
        assertEquals(R.id.screenAboutUs, nav.currentDestination?.id)
        assertEquals("V1.0.8", (view(R.id.vTxt2) as TextView).text.toString())
        click(R.id.vBtnBack)
        idleUntil { nav.currentDestination?.id == R.id.homeScreen }
        // the contact row opens the config's customer-service chat in WeChat, which this device lacks
        openDrawer()
        click(R.id.item_contact)
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast())
        // the config's rows in state "1": a row opens its page through the launcher's router
        openDrawer()
        val rows = fragments().filterIsInstance<HomeMenuScreen>().single().requireView()
            .findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view)
        // The config served here leaves exactly one row in state "1", so position 0 is that row.
        assertEquals(1, rows.adapter!!.itemCount)
        Thread.sleep(500)
        rows.getChildAt(0).performClick()
        idle(200)
        val link = shadowOf(launcher).nextStartedActivity
        // The row's link first restarts the launcher itself; delivering that intent with newIntent
        // lets its router start the WebActivity checked next.
        assertEquals(launcher.javaClass.name, link.component?.className)
        GameJobsSupport.controller.newIntent(link)
        assertEquals(WebActivity::class.java.name, shadowOf(launcher).nextStartedActivity.component?.className)
        openDrawer()
        click(R.id.item_exit)
        idleUntil { nav.currentDestination?.id == R.id.loginScreen }
    }

    @Test
    fun aMiniProgramLinkReachesWeChat() {
        // a page hands its mini-program link to the game (WebViewConfigurator), whose router opens it in WeChat (absent here)
        LinkHelper.openInGame(launcher, "easypiano://open/Applets?userName=gh_piano&path=pages/index")
        // Same handoff as the menu row: openInGame starts the launcher, and newIntent makes it
        // route the link, which fails with this toast because WeChat is absent.
        GameJobsSupport.controller.newIntent(shadowOf(launcher).nextStartedActivity)
        assertEquals("请先确认是否安装微信，若已安装，请到设置中开启【读取应用列表】权限", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aPagesProfileLinkClosesItAndOpensTheProfile() {
        WebActivity.start(launcher, "https://web.example/h5/help.html")
        // Builds the web page from the started intent so its WebViewClient can be driven directly.
        val page = org.robolectric.Robolectric.buildActivity(WebActivity::class.java, shadowOf(launcher).nextStartedActivity).setup()
        val web = page.get().webView
        // True means the app took the link rather than letting the WebView load it.
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "easypiano://account/userinfo"))
        assertTrue(page.get().isFinishing)
        GameJobsSupport.controller.newIntent(shadowOf(page.get()).nextStartedActivity) // the launcher gets it while the page is still on top
        page.pause().stop().destroy()
        idleUntil { nav.currentDestination?.id == R.id.personalScreen }
    }

    @Test
    fun theCouponCheckLinkFetchesTheCouponPopupsOnceSignedInAgain() {
        // Records may be published from OkHttp's threads while the test thread reads and clears
        // the list, hence a copy-on-write list.
        val requests = java.util.concurrent.CopyOnWriteArrayList<String>()
        val log = object : java.util.logging.Handler() {
            override fun publish(r: java.util.logging.LogRecord) { requests.add(r.message) }
            override fun flush() {}
            override fun close() {}
        }
        val okhttp = java.util.logging.Logger.getLogger(okhttp3.OkHttpClient::class.java.name)
        okhttp.addHandler(log)
        try {
            // Keeps idling a second at a time until a whole second passes with no new log record,
            // so the home's startup requests are over before the list is cleared.
            do { val seen = requests.size; idle(1000) } while (seen != requests.size) // the home's own requests first
            // signed out, then in again on a page over the home (the one-tap sign-in's): the home's observer waits
            val users = ViewModelProvider(launcher)[UserViewModel::class.java]
            val user = users.userInfo.value
            // LiveData delivers to observers only while their owner is at least started, so the
            // user is cleared, the launcher stopped, and the user set again with nobody receiving
            // it yet.
            users.userInfo.value = null
            GameJobsSupport.controller.pause().stop()
            users.userInfo.value = user
            requests.clear()
            // The coupon link reaches the launcher while it is stopped; the wait below passes once
            // the CouponPopups GET is logged.
            LinkHelper.openInGame(launcher, "easypiano://coupon/check")
            GameJobsSupport.controller.newIntent(shadowOf(launcher).nextStartedActivity)
            idleUntil { requests.any { it.startsWith("--> GET") && it.contains("course/home/CouponPopups") } }
        } finally {
            okhttp.removeHandler(log)
            // Runs even on timeout, so the @After teardown always starts from a resumed launcher,
            // and the logger handler never leaks into later tests.
            GameJobsSupport.controller.start().resume()
        }
    }

    @Test
    fun inviteCodeGivesTheReward() {
        openDrawer()
        click(R.id.item_code)
        val dialog = fragments().filterIsInstance<InviteCodeScreen>().single().requireView()
        fun submit(code: String) {
            dialog.findViewById<TextView>(R.id.code_edit).text = code
            Thread.sleep(500)
            dialog.findViewById<View>(R.id.invite_btn).performClick()
            idle(200)
        }
        // An empty code is refused with a toast, leaving the dialog open for the next submit.
        submit("")
        assertEquals("激活码不能为空", ShadowToast.getTextOfLatestToast())
        submit("EP-GIFT-7")
        // Success shows the reward dialog and closes the code dialog; both are awaited so the
        // title read below comes from the reward.
        idleUntil { fragments().any { it is RewardScreen } && fragments().none { it is InviteCodeScreen } }
        val reward = fragments().filterIsInstance<RewardScreen>().single() as DialogFragment
        assertTrue(reward.requireView().findViewById<TextView>(R.id.title).text.startsWith("兑换成功"))
        idle(500) // the code dialog's window goes before the next test
    }
}
