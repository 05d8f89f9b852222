package update

import android.content.pm.PackageManager
import runner.ShadowSecurity
import org.robolectric.annotation.Config
import android.os.Looper
import android.widget.TextView
import androidx.core.content.FileProvider
import app.update.UpdateDialogFragment
import app.util.GameUtil
import app.util.UserPrefs
import com.fennonex.game.ui.GameLauncher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import runner.BehindTheCheck
import server.StandInServer
import upgrade.ApkFolder
import java.io.File

/** GameLauncher.checkNewVersion: the server offers a newer version, the prompt downloads its file from the server. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSecurity::class])
class CheckNewVersionTest {
    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @After
    fun noOffer() {
        System.clearProperty("standin.newVersion")
    }

    @Test
    fun newerVersionFromTheServerIsDownloaded() {
        System.setProperty("standin.newVersion", "1.1.0")
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        StandInServer.start()
        // signed out, the launcher stays on its start and the prompt on top
        UserPrefs.userAccount = null
        // GameUtil takes the process's first Application; in the suite that is an earlier test's, whose files are gone
        GameUtil.mContext = app
        // FileProvider keeps the roots of the first app that asked in the process; in the suite that is an earlier test's
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
        BehindTheCheck.setUp(app)
        // the check runs once a process; this test's launcher is the first to ask
        GameLauncher::class.java.getDeclaredField("versionChecked").apply { isAccessible = true }.setBoolean(null, false)
        VersionUpdater.get().dismissDialog()
        val launcher = BehindTheCheck.launch(GameLauncher::class.java, null).get()
        launcher.checkNewVersion()
        val prompt = { launcher.supportFragmentManager.findFragmentByTag("UpdateDialogFragment") as UpdateDialogFragment? }
        await { prompt()?.view != null }
        val confirm = prompt()!!.requireView().findViewById<TextView>(upgrade.R.id.vConfirm)
        confirm.performClick()
        await { confirm.text.toString() == "确认更新 100%" }
        assertEquals("stand-in apk 1.1.0", File(ApkFolder.dir, "update_1.1.0.apk").readText())
        prompt()!!.dismiss()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
