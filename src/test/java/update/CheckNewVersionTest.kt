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
import java.security.MessageDigest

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
        VersionUpdater.get().apkHash = ""
        VersionUpdater.get().apkFilePath = ""
    }

    /** The server offers 1.1.0; the launcher's check shows the prompt, whose confirm button this hands back. */
    private fun offer(): Pair<() -> UpdateDialogFragment?, TextView> {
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
        return prompt to prompt()!!.requireView().findViewById<TextView>(upgrade.R.id.vConfirm)
    }

    @Test
    fun newerVersionFromTheServerIsDownloaded() {
        val (prompt, confirm) = offer()
        confirm.performClick()
        await { confirm.text.toString() == "确认更新 100%" }
        assertEquals("stand-in apk 1.1.0", File(ApkFolder.dir, "update_1.1.0.apk").readText())
        prompt()!!.dismiss()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A package whose content differs from the hash it is offered with is a failed download, not one to install. */
    @Test
    fun packageDifferingFromItsHashIsAFailedDownload() {
        val sha256 = { text: String -> MessageDigest.getInstance("SHA-256").digest(text.toByteArray()).joinToString("") { "%02x".format(it) } }
        val (prompt, confirm) = offer()
        VersionUpdater.get().apkHash = sha256("stand-in apk 1.0.9")
        confirm.performClick()
        await { !confirm.text.startsWith("正在更新") }
        assertEquals("确认更新", confirm.text.toString())
        // the package that matches its hash is downloaded
        VersionUpdater.get().apkHash = sha256("stand-in apk 1.1.0")
        confirm.performClick()
        await { !confirm.text.startsWith("正在更新") }
        assertEquals("确认更新 100%", confirm.text.toString())
        prompt()!!.dismiss()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
