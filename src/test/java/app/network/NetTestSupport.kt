package app.network

import android.os.Looper
import app.prefs.AppPrefs
import app.util.GameUtil
import app.util.UserPrefs
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StandInServer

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

    /** Runs the main looper until done() holds (callbacks arrive on the main thread). */
    fun awaitMain(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
