/*
 * Runs a VIP purchase from a launched GameLauncher through to the WeChat pay callback. Setup comes
 * before sign-in and launch: the server, the BLE feature, the installed WeChat package,
 * BehindTheCheck and GameUtil's context. The test waits for the plan list to hold two plans, taps
 * buy, and catches the started WXPayEntryActivity intent. It builds that activity from the caught
 * intent and expects the failure toast.
 */
package com.fennonex.game.ui.vip

import android.content.pm.PackageInfo
import runner.ShadowSecurity
import org.robolectric.annotation.Config
import android.content.pm.PackageManager
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.network.NetTestSupport
import app.util.GameUtil
import com.fennonex.easypiano.wxapi.WXPayEntryActivity
import com.fennonex.game.R
import com.fennonex.game.ui.GameLauncher
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import app.network.NetTestSupport.awaitMain
import runner.BehindTheCheck
import server.StandInServer

/** The VIP page: plans from the server, buy -> order -> WeChat pay, which answers unpaid. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSecurity::class])
class OpenVipScreenTest {
    @Test
    fun buyingAPlanPaysByWeChatAndSaysItFailed() {
        val app = RuntimeEnvironment.getApplication()
        // Reports BLE support and installs the WeChat package on this test's package manager
        // before anything reads them.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })
        StandInServer.start()
        BehindTheCheck.setUp(app)
        // GameUtil keeps the first Application of the test JVM; this test's is the one with WeChat.
        GameUtil.mContext = app
        NetTestSupport.signIn("13900000031")

        val launcher = BehindTheCheck.launch(GameLauncher::class.java, null).get()
        awaitMain { launcher.navController.currentDestination?.id == R.id.homeScreen }
        launcher.navController.navigate(R.id.openVipScreen)
        // A lambda, so each poll re-reads the nested nav host's current fragment; the safe cast
        // yields null while another screen is shown.
        val screen = { launcher.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment as? OpenVipScreen }
        awaitMain { (screen()?.view?.findViewById<RecyclerView>(R.id.recycler_view)?.adapter?.itemCount ?: 0) == 2 }

        screen()!!.requireView().findViewById<android.view.View>(R.id.buy_btn).performClick()
        var answer: android.content.Intent? = null
        // nextStartedActivity removes each intent it returns, so this polls past earlier
        // activities and keeps the last one read in answer until it is the pay entry activity.
        awaitMain { shadowOf(app).nextStartedActivity?.also { answer = it }?.component?.className == WXPayEntryActivity::class.java.name }
        Robolectric.buildActivity(WXPayEntryActivity::class.java, answer).setup()
        // Runs the main looper so the toast posted by the callback is shown before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast())
    }
}
