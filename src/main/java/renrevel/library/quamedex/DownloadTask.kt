/*
 * Downloads a URL on a background thread into a sibling ".tmp" file, then moves it to the
 * requested path and passes it to a callback on the main thread. Params are the URL, then the
 * destination path. The callback gets null when either param is missing, the URL lacks an http
 * prefix, or the download fails or is cancelled.
 */
package renrevel.library.quamedex

import android.os.AsyncTask
import android.util.Log
import java.io.File

class DownloadTask(private var callback: ((File?) -> Unit)?) : AsyncTask<String, Int, File>() {

    override fun doInBackground(vararg params: String?): File? {
        val url = params.getOrNull(0) ?: return null
        if (!url.startsWith("http")) {
            Log.e("DownloadTask", "download error(url should start with http): $url")
            return null
        }
        val fullFilePath = params.getOrNull(1) ?: return null
        val file = File("$fullFilePath.tmp")
        file.parentFile?.mkdirs()
        Log.d("DownloadTask", "download start:$url")
        // Passing isCancelled lets a task cancellation stop the copy between chunks.
        val isDownload = Downloader.download(url, file) { isCancelled }
        Log.d("DownloadTask", "download result:$isDownload")
        if (!isDownload) return null

        // Replace any previous file with the finished download
        try {
            File(fullFilePath).delete()
            file.renameTo(File(fullFilePath))
        } catch (_: Exception) {
        }

        return File(fullFilePath)
    }

    override fun onPostExecute(result: File?) {
        callback?.invoke(result)
        // Cleared so the callback fires at most once.
        callback = null
    }

    override fun onCancelled(result: File?) {
        callback?.invoke(null)
        // Cleared so the callback fires at most once.
        callback = null
    }
}
