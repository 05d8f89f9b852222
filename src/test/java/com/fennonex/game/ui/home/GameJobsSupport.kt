package com.fennonex.game.ui.home

import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import app.network.ApiClients
import app.network.doRequest
import app.util.GameUtil
import app.util.UserPrefs
import com.fennonex.game.R
import com.fennonex.game.ui.GameLauncher
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import runner.BehindTheCheck
import server.StandInServer
import java.time.Duration

/** Behind the licence check, signed in with the code the stand-in server issues, on the home screen. */
object GameJobsSupport {
    lateinit var controller: ActivityController<GameLauncher>
    lateinit var launcher: GameLauncher
    lateinit var nav: NavController

    fun signedInHome(phone: String = "13800002222") {
        frame = null
        ShadowChoreographer.setPaused(true)
        StandInServer.start()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        UserPrefs.agreeProtocol = true
        UserPrefs.userAccount = null
        // GameUtil keeps the first Application of the test JVM; this test's is the one the app has.
        GameUtil::class.java.getDeclaredField("initialized").apply { isAccessible = true }.setBoolean(GameUtil, false)
        BehindTheCheck.setUp(app)
        signIn(phone)
        controller = BehindTheCheck.launch(GameLauncher::class.java, null)
        launcher = controller.get()
        frame = Canvas(Bitmap.createBitmap(1280, 800, Bitmap.Config.ARGB_8888))
        nav = Navigation.findNavController(launcher, R.id.nav_host_fragment)
        idleUntil { nav.currentDestination?.id == R.id.homeScreen && view(R.id.tab_course) != null }
        idle(600)
    }

    /** Signs in through the request layer with the code the stand-in server issues. */
    fun signIn(phone: String) {
        UserPrefs.userAccount = null
        var sent = false
        ApiClients.api.sendSmsCode("86", phone, 1).doRequest({ sent = true })
        idleUntil { sent }
        ApiClients.api.loginByCode("86", phone, StandInServer.sentCode(phone)).doRequest({
            UserPrefs.userAccount = it.datas!!.userAccount
        })
        idleUntil { UserPrefs.userAccount != null }
    }

    /** Runs the main looper (network callbacks arrive on it); clicks need 450 ms of wall clock between them. */
    fun idle(ms: Long) {
        for (t in 0..ms step 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(25)
            // a frame, as the screen would draw one: sliding views (the drawer) move on draws
            frame?.let { launcher.window.decorView.draw(it) }
        }
    }

    private var frame: Canvas? = null

    fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            idle(50)
        }
    }

    fun view(id: Int): View? = launcher.window.decorView.findViewById<View>(id)?.takeIf { it.isShown }

    fun click(id: Int) {
        Thread.sleep(500)
        checkNotNull(view(id)) { "no view ${launcher.resources.getResourceEntryName(id)}" }.performClick()
        idle(300)
    }

    fun fragments(): List<Fragment> {
        val out = ArrayList<Fragment>()
        fun walk(list: List<Fragment>) { list.forEach { out.add(it); walk(it.childFragmentManager.fragments) } }
        walk(launcher.supportFragmentManager.fragments)
        return out
    }
}
