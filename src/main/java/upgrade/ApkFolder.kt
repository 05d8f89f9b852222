/*
 * The folder the update APK is downloaded to: "apk" in the app's files, shared through
 * <package>.fileprovider (res/xml/rest_file_paths.xml) for the installer.
 */
package upgrade

import app.util.GameUtil
import java.io.File

object ApkFolder {
    val dir: File get() = File(GameUtil.mContext.filesDir, "apk")
}
