package com.fennonex.easypiano

import android.os.Looper
import android.view.View
import androidx.navigation.Navigation
import app.util.UserPrefs
import com.fennonex.game.R
import com.fennonex.game.ui.GameLauncher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The start chain: consent, SDK start, launcher, splash, then login without a stored account. */
@RunWith(RobolectricTestRunner::class)
class StartChainTest {

    private fun idle(ms: Long) {
        for (t in 0..ms step 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    @Test
    fun firstStartAsksConsentAndAgreeingOpensTheGame() {
        val start = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        idle(100)
        val dialog = start.supportFragmentManager.findFragmentByTag("ProtocolDialog") as ProtocolDialog
        assertNull(shadowOf(start).nextStartedActivity)

        dialog.requireView().findViewById<View>(R.id.agree_btn).performClick()
        idle(100)

        assertTrue(UserPrefs.agreeProtocol)
        assertEquals(GameLauncher::class.java.name, shadowOf(start).nextStartedActivity.component?.className)
        assertTrue(start.isFinishing)
    }

    @Test
    fun laterStartsSkipConsentAndTheSplashLeadsToLoginWithoutAccount() {
        UserPrefs.agreeProtocol = true
        val start = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        assertNull(start.supportFragmentManager.findFragmentByTag("ProtocolDialog"))
        val next = shadowOf(start).nextStartedActivity
        assertNotNull(next)

        val launcher = Robolectric.buildActivity(GameLauncher::class.java, next).setup().get()
        val nav = Navigation.findNavController(launcher, R.id.nav_host_fragment)
        assertEquals(R.id.splashScreen, nav.currentDestination?.id)
        idle(300)
        assertEquals(R.id.loginScreen, nav.currentDestination?.id)
    }

    @Test
    fun disagreeingEndsTheApp() {
        val start = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        idle(100)
        val dialog = start.supportFragmentManager.findFragmentByTag("ProtocolDialog") as ProtocolDialog
        val status = exitStatusOf { dialog.requireView().findViewById<View>(R.id.disagree_btn).performClick() }
        assertEquals(0, status)
        assertFalse(UserPrefs.agreeProtocol)
        assertNull(shadowOf(start).nextStartedActivity)
    }

    private class Exit(val status: Int) : SecurityException()

    /** Runs block and returns the status it passed to System.exit, stopped before the JVM ends. */
    @Suppress("DEPRECATION", "removal")
    private fun exitStatusOf(block: () -> Unit): Int? {
        val previous = System.getSecurityManager()
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: java.security.Permission) {}
            override fun checkPermission(perm: java.security.Permission, context: Any?) {}
            override fun checkExit(status: Int) = throw Exit(status)
        })
        return try {
            block()
            null
        } catch (e: Exit) {
            e.status
        } finally {
            System.setSecurityManager(previous)
        }
    }
}
