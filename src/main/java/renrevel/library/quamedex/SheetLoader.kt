/*
 * Caches sheets under filesDir/ccmz, named by the MD5 hex of the URL. A cached file is handed back
 * synchronously; otherwise DownloadTask fetches it and calls back later.
 */
package renrevel.library.quamedex

import android.content.Context
import java.io.File

object SheetLoader {
    fun loadSheet(context: Context, url: String, callback: (File?) -> Unit) {
        val fileName = url.md5Hex()
        val file = File(context.filesDir, "ccmz/${fileName}")
        if (file.exists()) {
            callback(file)
        } else {
            DownloadTask(callback).execute(url, file.absolutePath)
        }
    }
}
