/*
 * Downloads the update APK for UpdateDialogFragment into ApkFolder.dir under the given name,
 * reporting progress in percent, then the file or the failure.
 */
package upgrade

import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException

class ApkDownloader private constructor() {
    interface DownloadCallback {
        fun onProgress(percent: Int)

        fun onDownloadFailed(e: Exception)

        fun onDownloadSuccess(file: File)
    }

    private val client = OkHttpClient()

    fun download(url: String?, name: String, hash: String, callback: DownloadCallback) {
        try {
            val response = client.newCall(Request.Builder().url(url ?: "").build()).execute()
            val body = response.body()
            if (!response.isSuccessful || body == null) {
                response.close()
                throw IOException("HTTP ${response.code()}")
            }
            val file = File(ApkFolder.dir.apply { mkdirs() }, name)
            val total = body.contentLength()
            var read = 0L
            body.byteStream().use { input ->
                file.outputStream().use { output ->
                    val buffer = ByteArray(8192)
                    while (true) {
                        val n = input.read(buffer)
                        if (n < 0) break
                        output.write(buffer, 0, n)
                        read += n
                        if (total > 0) callback.onProgress((read * 100 / total).toInt())
                    }
                }
            }
            callback.onDownloadSuccess(file)
        } catch (e: Exception) {
            callback.onDownloadFailed(e)
        }
    }

    companion object {
        private val downloader = ApkDownloader()

        fun instance(): ApkDownloader = downloader
    }
}
