package runner

import android.app.Activity
import android.app.Application
import android.content.Intent
import app.ladder.LocalAiConnectorManager
import com.fennonex.easypiano.EasyPianoApp
import com.fennonex.game.ui.GameLauncher
import com.fennonex.game.util.GameAiConnectorManager
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController

/**
 * Tests and tries that begin behind the licence check. The score player's Security.signatureValidate
 * refuses this build (its stand-in always does), and the app meets it while it starts: in the SDK
 * set-up (AppManager.init -> LocalMusicManager.initQuameDex) and at the end of GameLauncher.onCreate
 * (QuameDexManager2.initContext). These helpers let the refusal happen, then do what follows it in the
 * code; the app itself is not changed, and every start of it still stops at the check.
 */
object BehindTheCheck {
    private fun isRefusal(e: Throwable?): Boolean =
        e != null && ((e is SecurityException && e.message == "signature not valid") || isRefusal(e.cause))

    /** The SDK set-up up to the check, then the rest of AppManager.init. */
    @JvmStatic
    fun setUp(app: Application) {
        val refused = runCatching { (app as EasyPianoApp).initSdk() }.exceptionOrNull()
        if (!isRefusal(refused)) throw IllegalStateException("the set-up did not stop at the licence check", refused)
        LocalAiConnectorManager.registerListener()
    }

    /** Starts an activity; where its onCreate stops at the check, the rest of its start follows. */
    @JvmStatic
    fun <T : Activity> launch(cls: Class<T>, intent: Intent?): ActivityController<T> {
        val controller = Robolectric.buildActivity(cls, intent)
        try {
            return controller.setup()
        } catch (e: RuntimeException) {
            if (!isRefusal(e)) throw e
        }
        val activity = controller.get()
        if (activity is GameLauncher) GameAiConnectorManager.registerConnectCallBack(activity)
        return controller.start().postCreate(null).resume().visible()
    }
}
