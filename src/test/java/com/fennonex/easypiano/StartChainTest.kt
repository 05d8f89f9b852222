/*
 * Tests the app's start chain under Robolectric. StartActivity shows ProtocolDialog while
 * agreeProtocol is false; agreeing, or a later start, ends in a SecurityException whose message is
 * "signature not valid". BehindTheCheck.setUp and launch start GameLauncher past that point, where
 * navigation goes from splashScreen to loginScreen, or to homeScreen when an account is stored.
 * Every test first runs device(), which starts the server, marks Bluetooth LE present, sets
 * GameUtil.mContext and clears the account. Every test ends with settle(). System.exit calls are
 * observed through exitStatusOf, which swaps in a SecurityManager for the length of one block.
 */
package com.fennonex.easypiano

import android.content.pm.PackageManager
import runner.ShadowSecurity
import org.robolectric.annotation.Config
import android.os.Looper
import android.view.View
import androidx.navigation.Navigation
import app.network.NetTestSupport
import app.util.GameUtil
import app.util.UserPrefs
import com.fennonex.game.R
import com.fennonex.game.ui.GameLauncher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import runner.BehindTheCheck
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The start chain: consent, SDK set-up up to the licence check; behind it, launcher, splash, then login or home. */
@RunWith(RobolectricTestRunner::class)
class StartChainTest {

    /** The device has Bluetooth LE, as the connector set-up wants; the app's hosts are the stand-in server. */
    @Before
    fun device() {
        server.StandInServer.start()
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        GameUtil.mContext = RuntimeEnvironment.getApplication()
        // Clearing the account makes each test start signed out, unless it signs in itself as
        // homeOfAnEarlierSignIn does.
        UserPrefs.userAccount = null
    }

    /** Behind the check: the set-up, an account stored by an earlier SMS sign-in, then the launcher on home. */
    private fun homeOfAnEarlierSignIn(phone: String): GameLauncher {
        // Consent is set first so no consent dialog is involved. NetTestSupport.signIn then stores
        // the account the splash looks for.
        UserPrefs.agreeProtocol = true
        BehindTheCheck.setUp(RuntimeEnvironment.getApplication())
        NetTestSupport.signIn(phone)
        val launcher = BehindTheCheck.launch(GameLauncher::class.java, null).get()
        assertEquals(R.id.splashScreen, launcher.navController.currentDestination?.id)
        // After about 300 ms of looper time the splash must have moved on; with an account stored,
        // the expected destination is homeScreen.
        idle(300)
        assertEquals(R.id.homeScreen, launcher.navController.currentDestination?.id)
        return launcher
    }

    /** Answers still under way land in this test, not on the next test's screens. */
    @After
    fun settle() = NetTestSupport.settle()

    private fun idle(ms: Long) {
        // Advances the main looper 50 ms at a time. For ms = 300, the range 0..300 step 50 has 7
        // steps, so 350 ms of looper time pass. Each step also sleeps 10 ms of real time.
        for (t in 0..ms step 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    @Test
    fun firstStartAsksConsentAndAgreeingStopsAtTheLicenceCheck() {
        UserPrefs.agreeProtocol = false
        val start = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        idle(100)
        // The dialog is looked up by its tag after idling. No activity has been started at this
        // point.
        val dialog = start.supportFragmentManager.findFragmentByTag("ProtocolDialog") as ProtocolDialog
        assertNull(shadowOf(start).nextStartedActivity)

        // The agree tap does not return normally: the exception from the check comes out of
        // performClick.
        val refused = assertThrows(SecurityException::class.java) {
            dialog.requireView().findViewById<View>(R.id.agree_btn).performClick()
        }
        assertEquals("signature not valid", refused.message)
        // Consent stays stored even though the chain stopped, and the later start below meets the
        // check again.
        assertTrue(UserPrefs.agreeProtocol)
        assertNull(shadowOf(start).nextStartedActivity)
        // A later start meets the check again.
        assertThrows(SecurityException::class.java) { Robolectric.buildActivity(StartActivity::class.java).setup() }
    }

    @Test
    fun aConsentDialogRecreatedWithItsActivityStillGoesOnToTheLicenceCheck() {
        UserPrefs.agreeProtocol = false
        val controller = Robolectric.buildActivity(StartActivity::class.java).setup()
        idle(100)
        // recreate destroys and rebuilds the activity. The dialog is then found again on the new
        // activity, showing that the restored dialog's agree button still leads to the check.
        controller.recreate()
        idle(100)
        val dialog = controller.get().supportFragmentManager.findFragmentByTag("ProtocolDialog") as ProtocolDialog
        val refused = assertThrows(SecurityException::class.java) {
            dialog.requireView().findViewById<View>(R.id.agree_btn).performClick()
        }
        assertEquals("signature not valid", refused.message)
        assertTrue(UserPrefs.agreeProtocol)
    }

    @Test
    @Config(shadows = [ShadowSecurity::class])
    fun behindTheCheckTheSplashTriesOneTapThenOpensSmsLoginWithoutAccount() {
        UserPrefs.agreeProtocol = true
        BehindTheCheck.setUp(RuntimeEnvironment.getApplication())
        // No account is stored, so the expected destination after the splash is loginScreen.
        val launcher = BehindTheCheck.launch(GameLauncher::class.java, null).get()
        val nav = Navigation.findNavController(launcher, R.id.nav_host_fragment)
        assertEquals(R.id.splashScreen, nav.currentDestination?.id)
        idle(300)
        assertEquals(R.id.loginScreen, nav.currentDestination?.id)
    }

    @Test
    @Config(shadows = [ShadowSecurity::class])
    fun behindTheCheckTheSplashOpensHomeWithAnAccountOfAnEarlierSignIn() {
        homeOfAnEarlierSignIn("13700000006")
    }

    @Test
    @Config(shadows = [ShadowSecurity::class])
    fun backTwiceOnHomeEndsTheApp() {
        val launcher = homeOfAnEarlierSignIn("13700000007")
        // The first back press must not exit (null status); the second must exit with status 0.
        assertNull(exitStatusOf { launcher.onBackPressed() })
        assertEquals(0, exitStatusOf { launcher.onBackPressed() })
    }

    @Test
    fun disagreeingEndsTheApp() {
        UserPrefs.agreeProtocol = false
        val start = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        idle(100)
        val dialog = start.supportFragmentManager.findFragmentByTag("ProtocolDialog") as ProtocolDialog
        // Disagreeing must exit with status 0, keep agreeProtocol false and start no activity.
        val status = exitStatusOf { dialog.requireView().findViewById<View>(R.id.disagree_btn).performClick() }
        assertEquals(0, status)
        assertFalse(UserPrefs.agreeProtocol)
        assertNull(shadowOf(start).nextStartedActivity)
    }

    /**
     * Exit extends SecurityException so that checkExit can throw it, which stops System.exit and
     * carries the status out to the catch below.
     */
    private class Exit(val status: Int) : SecurityException()

    /** Runs block and returns the status it passed to System.exit, stopped before the JVM ends. */
    @Suppress("DEPRECATION", "removal")
    private fun exitStatusOf(block: () -> Unit): Int? {
        /**
         * The previous manager is saved so the finally block restores it, whatever block throws.
         */
        val previous = System.getSecurityManager()
        System.setSecurityManager(object : SecurityManager() {
            // Both checkPermission overloads allow everything, so only exit is intercepted. This
            // also lets the finally block call setSecurityManager again.
            override fun checkPermission(perm: java.security.Permission) {}
            override fun checkPermission(perm: java.security.Permission, context: Any?) {}
            override fun checkExit(status: Int) = throw Exit(status)
        })
        return try {
            block()
            // null means block returned without calling System.exit.
            null
        } catch (e: Exit) {
            e.status
        } finally {
            System.setSecurityManager(previous)
        }
    }
}
