package com.fennonex.game.ui.content

import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.Navigation
import app.network.ApiClients
import app.network.doRequest
import app.util.GameUtil
import app.util.UserPrefs
import com.fennonex.game.R
import com.fennonex.game.ui.GameLauncher
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import runner.BehindTheCheck
import server.StandInServer
import java.time.Duration

/** The app signed in through the stand-in server and started behind the licence check, at home. */
class LessonTestSupport {
    lateinit var launcher: GameLauncher
    private lateinit var controller: org.robolectric.android.controller.ActivityController<GameLauncher>
    val nav: NavController get() = Navigation.findNavController(launcher, R.id.nav_host_fragment)
    val screen: Fragment get() = launcher.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!
    fun <T : androidx.lifecycle.ViewModel> vm(cls: Class<T>): T = ViewModelProvider(launcher)[cls]

    fun start(phone: String = "13800005678") {
        StandInServer.start()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        UserPrefs.agreeProtocol = true
        // GameUtil keeps the first Application of the test JVM; this test's is the one the app has.
        GameUtil::class.java.getDeclaredField("initialized").apply { isAccessible = true }.setBoolean(GameUtil, false)
        GameUtil.init(app)
        BehindTheCheck.setUp(app)
        // Frames follow the clock idleFor advances (unpaused, each vsync request advanced it: home's animator never let idle end).
        ShadowChoreographer.setPaused(true)
        var signedIn = false
        run {
            ApiClients.api.sendSmsCode("86", phone, 1).doRequest({
                ApiClients.api.loginByCode("86", phone, StandInServer.sentCode(phone)).doRequest({
                    UserPrefs.userAccount = it.datas!!.userAccount
                    signedIn = true
                })
            })
            idleUntil { signedIn }
        }
        controller = BehindTheCheck.launch(GameLauncher::class.java, null)
        launcher = controller.get()
        idleUntil { nav.currentDestination?.id == R.id.homeScreen }
    }

    /** The launcher destroyed and started anew (its restore after a configuration change goes through the start screen to a new one); at home. */
    fun relaunch() {
        close()
        controller = BehindTheCheck.launch(GameLauncher::class.java, null)
        launcher = controller.get()
        idleUntil { nav.currentDestination?.id == R.id.homeScreen }
    }

    /** Closes the app: its screens let go of the shared player's listeners. */
    fun close() {
        controller.pause().stop().destroy()
    }

    fun idle(ms: Long) {
        for (t in 0..ms step 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    fun idleUntil(ms: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + ms
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out at ${nav.currentDestination?.label}" }
            idle(50)
        }
    }

    /** The screen shown in a home tab's own graph (HomeFragment's child host). */
    fun tabScreen(): Fragment {
        val home = screen.childFragmentManager.fragments.first { it is com.fennonex.game.ui.home.HomeFragment && it.isResumed }
        return home.childFragmentManager.fragments.first().childFragmentManager.primaryNavigationFragment!!
    }

    /** Clicks the nearest clickable view around the visible text. */
    fun clickText(text: String, root: View = launcher.window.decorView) {
        Thread.sleep(500) // the app's click guard counts wall-clock time between clicks
        var v: View? = find(root) { it is TextView && it.text.toString() == text } ?: error("no text $text")
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        v!!.performClick()
    }

    fun find(v: View, match: (View) -> Boolean): View? = when {
        !v.isShown -> null
        match(v) -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it), match) }
        else -> null
    }

    /** Texts of the screen's visible text views. */
    fun texts(v: View = screen.requireView()): List<String> = when {
        !v.isShown -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
}
