package runner

import android.app.Activity
import android.app.Application
import android.content.ContentProvider
import android.content.pm.PackageManager
import android.content.Intent
import com.fennonex.easypiano.EasyPianoApp
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController

/**
 * Tests and tries that begin behind the licence check. The score player's Security.signatureValidate
 * refuses this build (its native stand-in always does), and the app meets it while it starts: in the
 * SDK set-up (AppManager.init -> LocalMusicManager.initQuameDex) and in GameLauncher.onCreate
 * (QuameDexManager2.initContext). A test that begins behind it names ShadowSecurity in its
 * `@Config(shadows = ...)` (the runner adds it for -Dbehind=true); these helpers then start the app as
 * Android would. The app itself is not changed, and every start that does not name the shadow still
 * stops at the check.
 */
object BehindTheCheck {
    /**
     * The SDK set-up that the consent dialog's agree runs. Before it, the manifest's content providers (the libraries'
     * initialisers: utilcodex's), which Android creates as the app starts and Robolectric only in its simulator.
     */
    @JvmStatic
    fun setUp(app: Application) {
        for (p in app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS or PackageManager.GET_META_DATA).providers.orEmpty())
            @Suppress("UNCHECKED_CAST") Robolectric.buildContentProvider(Class.forName(p.name) as Class<ContentProvider>).create(p)
        (app as EasyPianoApp).initSdk()
    }

    /** Starts an activity and takes it through create, start and resume. */
    @JvmStatic
    fun <T : Activity> launch(cls: Class<T>, intent: Intent?): ActivityController<T> =
        Robolectric.buildActivity(cls, intent).setup()
}
