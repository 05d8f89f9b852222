package app.ladder

import android.content.pm.PackageManager
import android.os.Looper
import app.network.ApiClients
import app.network.doRequest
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
    }

    /** Runs the main looper (in 50 ms steps of its clock) until done() holds. */
    fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }
}
