/*
 * Decides on the version the server reports (GameLauncher.checkNewVersion): when it is newer than
 * the running one, it shows UpdateDialogFragment, forced when the running version is at or below
 * ver_force_version. It also keeps the APK the prompt downloads (apkName, apkFilePath), which
 * UpdateDialogFragment reads.
 */
package update

import androidx.fragment.app.FragmentActivity
import app.update.UpdateDialogFragment
import app.update.UpdateType
import upgrade.ApkFolder
import version.VersionInfo
import java.io.File

class VersionUpdater private constructor() {
    var apkName = ""
    var apkHash = ""
    var apkFilePath = ""
    private var dialog: UpdateDialogFragment? = null

    fun update(activity: FragmentActivity, currentVersion: String, info: VersionInfo) {
        if (dialog != null || compare(info.version, currentVersion) <= 0) return
        val force = info.ver_force_version.isNotEmpty() && compare(currentVersion, info.ver_force_version) <= 0
        apkName = "update_${info.version}.apk"
        val updateDialog = UpdateDialogFragment()
            .setUpdateBean(info)
            .setUpdateType(if (force) UpdateType.ForceUpdate else UpdateType.SelectsUpdate)
        dialog = updateDialog
        updateDialog.show(activity.supportFragmentManager, "UpdateDialogFragment")
    }

    fun saveApkFilePath(name: String) {
        apkFilePath = File(ApkFolder.dir, name).path
    }

    fun dismissDialog() {
        dialog = null
    }

    companion object {
        private val instance = VersionUpdater()

        fun get(): VersionUpdater = instance

        /** Compares dotted versions number by number: "1.0.10" is newer than "1.0.9". */
        fun compare(a: String, b: String): Int {
            val x = a.split('.').map { it.toIntOrNull() ?: 0 }
            val y = b.split('.').map { it.toIntOrNull() ?: 0 }
            for (i in 0 until maxOf(x.size, y.size)) {
                val d = x.getOrElse(i) { 0 } - y.getOrElse(i) { 0 }
                if (d != 0) return d
            }
            return 0
        }
    }
}
