package com.fennonex.game.ui.login

import android.content.pm.PackageManager
import runner.ShadowSecurity
import org.robolectric.annotation.Config
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.network.NetTestSupport
import app.network.notifyError
import app.util.GameUtil
import app.util.UserPrefs
import com.fennonex.game.R
import com.fennonex.game.ui.GameLauncher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import runner.BehindTheCheck
import server.StandInServer
import java.time.Duration

/** Sign-in, logout and the answers that end a session, through GameLauncher's screens (behind the licence check). */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSecurity::class])
class LoginScreenTest {

    @Before
    fun setUp() {
        StandInServer.start()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        GameUtil.mContext = app
        UserPrefs.agreeProtocol = true
        UserPrefs.userAccount = null
        BehindTheCheck.setUp(app)
    }

    /** Answers still under way (9009s of a signed-out start) land in this test, not on the next test's screens. */
    @After
    fun settle() = NetTestSupport.settle()

    private fun launch(at: Int): GameLauncher = BehindTheCheck.launch(GameLauncher::class.java, null).get().also { it.reach(at) }

    private fun GameLauncher.reach(dest: Int) = NetTestSupport.awaitMain { navController.currentDestination?.id == dest }

    /** A tap half a second after the last one (the app's click guard, on the wall clock, drops quicker ones). */
    private fun GameLauncher.tap(id: Int) {
        NetTestSupport.awaitMain { true }
        Thread.sleep(500)
        findViewById<View>(id).performClick()
    }

    /** On the login screen: tick consent, type the phone, ask for the code; the server issues it. */
    private fun GameLauncher.requestCode(phone: String) {
        tap(R.id.iv_protocol)
        findViewById<EditText>(R.id.phone_phone_edit).setText(phone)
        tap(R.id.phone_send_btn)
        NetTestSupport.awaitMain { StandInServer.sentCode(phone) != null }
    }

    @Test
    fun smsSignInOpensHomeShowingTheAccount() {
        val launcher = launch(R.id.loginScreen)
        launcher.requestCode("13700000001")
        launcher.findViewById<EditText>(R.id.phone_code_edit).setText(StandInServer.sentCode("13700000001"))
        launcher.tap(R.id.phone_login_btn)
        launcher.reach(R.id.homeScreen)
        NetTestSupport.awaitMain { launcher.findViewById<TextView>(R.id.name)?.text?.toString() == "用户0001" }
    }

    @Test
    fun wrongCodeShowsTheServerMessage() {
        val launcher = launch(R.id.loginScreen)
        launcher.requestCode("13700000002")
        launcher.findViewById<EditText>(R.id.phone_code_edit).setText("9999")
        launcher.tap(R.id.phone_login_btn)
        NetTestSupport.awaitMain { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        assertEquals(R.id.loginScreen, launcher.navController.currentDestination?.id)
        assertNull(UserPrefs.userAccount)
    }

    @Test
    fun aRefusedCodeRequestLetsTheCorrectedPhoneAskAgain() {
        val launcher = launch(R.id.loginScreen)
        launcher.tap(R.id.iv_protocol)
        launcher.findViewById<EditText>(R.id.phone_phone_edit).setText("23700000006")
        launcher.tap(R.id.phone_send_btn)
        NetTestSupport.awaitMain { ShadowToast.getTextOfLatestToast() == "请输入正确的手机号" }
        launcher.findViewById<EditText>(R.id.phone_phone_edit).setText("13700000006")
        launcher.tap(R.id.phone_send_btn)
        NetTestSupport.awaitMain { StandInServer.sentCode("13700000006") != null }
    }

    @Test
    fun logoutFromTheMenuReturnsToLogin() {
        NetTestSupport.signIn("13700000003")
        val launcher = launch(R.id.homeScreen)
        launcher.tap(R.id.btn_menu)
        launcher.tap(R.id.item_exit)
        launcher.reach(R.id.loginScreen)
        assertNull(UserPrefs.userAccount)
    }

    @Test
    fun sessionEndedByASignInElsewhereSendsTheAppBackToLogin() {
        NetTestSupport.signIn("13700000004")
        val stored = UserPrefs.userAccount
        NetTestSupport.signIn("13700000004") // the server gives the phone a new session key
        UserPrefs.userAccount = stored
        // With an account stored the splash opens home; the answers 9009 (user info...) lead to login.
        launch(R.id.loginScreen)
        assertNull(UserPrefs.userAccount) // the expired account is dropped
    }

    @Test
    fun answerCodes7779And2200SendTheAppToLoginOtherCodesDoNot() {
        NetTestSupport.signIn("13700000005")
        val launcher = launch(R.id.homeScreen)
        notifyError(1002, "验证码错误")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(R.id.homeScreen, launcher.navController.currentDestination?.id)
        for (code in listOf(7779, 2200)) {
            notifyError(code, "")
            launcher.reach(R.id.loginScreen)
            launcher.navController.popBackStack()
            launcher.reach(R.id.homeScreen)
        }
    }
}
