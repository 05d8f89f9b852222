package app.ladder

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.widget.TextView
import app.drawable.ViewIds
import com.fennonex.ladder_module.activity.practice.bean.CcLadderPracticeBean
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast
import android.os.Looper
import app.network.ApiClients
import app.network.doRequest
import app.game.viewmodel.UserViewModel
import app.util.UserPrefs
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import runner.BehindTheCheck
import server.StandInServer

/** Set-up shared by the ladder module's tests: the app behind the licence check, on the stand-in server. */
object LadderTest {
    /** Device with Bluetooth LE, the set-up up to the check and what follows it; signed in with a phone when given. */
    fun setUp(phone: String? = null) {
        StandInServer.start()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        // the prompts played with MediaPlayer: each clip lasts 100 ms
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(100, 0) }
        UserPrefs.agreeProtocol = true
        UserPrefs.userAccount = null
        BehindTheCheck.setUp(app)
        // a fresh device: the module's config file is kept by AppPreferences (a lazy) from the test before
        AppPreferences.getConfigPrefs().edit().clear().commit()
        if (phone == null) return
        var sent = false
        ApiClients.api.sendSmsCode("86", phone, 1).doRequest({ sent = true })
        await { sent }
        var done = false
        ApiClients.api.loginByCode("86", phone, StandInServer.sentCode(phone)!!).doRequest({
            UserPrefs.userAccount = it.datas!!.userAccount
            done = true
        })
        await { done }
        // the game's sign-in then saves its user, which the module takes
        UserViewModel().refreshUserInfo()
        await { !AppPreferences.getCcUserInfo().isNullOrEmpty() }
    }

    /** A device that has seen the practice modes' first-open guides (basic, grading, challenge): for tests of what follows them. */
    fun guidesSeen() {
        AppPreferences.setFirstOpenBasicPractice(false)
        AppPreferences.setFirstOpenGradingPractice(false)
        AppPreferences.setFirstOpenChallengePractice(false)
    }

    /** The sheet a host hands a ladder screen (sheetBean): the stand-in server's sheet of that id. */
    fun sheet(id: String) = CcLadderPracticeBean.NewSheetBean(id = id, play_json = StandInServer.start() + "files/opern$id.json")

    /**
     * Starts the activity an intent names, behind the check, through create, start and resume. Its
     * frames follow the clock the waits move (the selection's mode buttons pulse without end).
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> start(intent: Intent): T {
        ShadowChoreographer.setPaused(true)
        return BehindTheCheck.launch(Class.forName(intent.component!!.className) as Class<T>, intent).get()
    }

    /** A tap as the user makes it: after the click guard's interval (450 ms), then a moment of the looper. */
    fun tap(view: View) {
        Thread.sleep(460)
        view.performClick()
        idle(200)
    }

    /** Lays a window out on a landscape screen (1280 x 800), as the runner's screens are. */
    fun layOut(root: View) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1280, 800)
    }

    /** The text of the latest toast (the module's toasts are custom views). */
    fun toast(): String? = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(ViewIds.vTv_toast_content)?.text?.toString()

    /** Runs the main looper for ms of its clock. */
    fun idle(ms: Long) {
        val end = System.currentTimeMillis() + ms
        await { System.currentTimeMillis() >= end }
    }

    /** Runs the main looper (in 50 ms steps of its clock) until done() holds. */
    fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }
}
