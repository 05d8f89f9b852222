package app.network

import android.os.Looper
import app.game.viewmodel.UserViewModel
import app.prefs.AppPrefs
import app.util.GameUtil
import app.util.UserPrefs
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StandInServer
import java.time.Duration

/** Points the app at the stand-in server and sets up what the request layer reads. */
object NetTestSupport {
    fun setUp() {
        StandInServer.start()
        val app = RuntimeEnvironment.getApplication()
        GameUtil.mContext = app
        AppPrefs.init(app)
        UserPrefs.userAccount = null
        ApiClients.init(NetworkModule())
    }

    /** Runs the main looper (its clock moving on) until done() holds (callbacks arrive on the main thread). */
    fun awaitMain(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    /** Lets the requests under way (each starts a second after it is made) answer within the current test. */
    fun settle() {
        val end = System.currentTimeMillis() + 1_500
        awaitMain { System.currentTimeMillis() > end }
    }

    /** An SMS sign-in as the login screen does it (UserViewModel), with the code the server issued; the account is stored. */
    fun signIn(phone: String) {
        val vm = UserViewModel()
        vm.requestLoginCode(phone)
        awaitMain { vm.codeSent.value == true }
        var signedIn: Boolean? = null
        vm.loginWithCode(phone, StandInServer.sentCode(phone)) { signedIn = it }
        awaitMain { signedIn != null }
        check(signedIn == true && UserPrefs.userAccount != null)
    }
}
