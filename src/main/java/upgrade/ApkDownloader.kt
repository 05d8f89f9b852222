/*
 * Downloads the update APK for UpdateDialogFragment into ApkFolder.dir under the given name,
 * reporting progress in percent, then the file or the failure; a file whose digest differs from
 * the given hash (MD5, SHA-1 or SHA-256 hex, by its length) is a failure.
 */
package upgrade

import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException
import java.security.MessageDigest

/**
 * One shared instance serves all callers. The call executes synchronously, so it blocks the
 * calling thread until the file is written and checked.
 */
class ApkDownloader private constructor() {
    interface DownloadCallback {
        fun onProgress(percent: Int)

        fun onDownloadFailed(e: Exception)

        fun onDownloadSuccess(file: File)
    }

    private val client = OkHttpClient()

    fun download(url: String?, name: String, hash: String, callback: DownloadCallback) {
        try {
            // A null url becomes an empty one, which the request builder rejects, so it ends in
            // onDownloadFailed.
            val response = client.newCall(Request.Builder().url(url ?: "").build()).execute()
            val body = response.body()
            // A failed status or a missing body becomes an IOException carrying the status code,
            // and the catch below reports it.
            if (!response.isSuccessful || body == null) {
                response.close()
                throw IOException("HTTP ${response.code()}")
            }
            val file = File(ApkFolder.dir.apply { mkdirs() }, name)
            // contentLength is -1 when the length is unknown, and progress is then not reported.
            val total = body.contentLength()
            var read = 0L
            // The algorithm follows the length of the expected hex string: 32 means MD5, 40 means
            // SHA-1, and anything else means SHA-256.
            val digest = MessageDigest.getInstance(when (hash.length) { 32 -> "MD5"; 40 -> "SHA-1"; else -> "SHA-256" })
            body.byteStream().use { input ->
                file.outputStream().use { output ->
                    val buffer = ByteArray(8192)
                    while (true) {
                        val n = input.read(buffer)
                        if (n < 0) break
                        output.write(buffer, 0, n)
                        digest.update(buffer, 0, n)
                        read += n
                        // Long arithmetic keeps read * 100 from overflowing: 4096 of 8192 bytes
                        // gives 50.
                        if (total > 0) callback.onProgress((read * 100 / total).toInt())
                    }
                }
            }
            // An empty hash skips the check. Otherwise the digest is written as lowercase hex and
            // compared ignoring case.
            if (hash.isNotEmpty() && !digest.digest().joinToString("") { "%02x".format(it) }.equals(hash, ignoreCase = true)) {
                throw IOException("hash mismatch")
            }
            callback.onDownloadSuccess(file)
        } catch (e: Exception) {
            // Anything thrown in the try, the callbacks included, is reported here and not
            // rethrown.
            callback.onDownloadFailed(e)
        }
    }

    companion object {
        private val downloader = ApkDownloader()

        fun instance(): ApkDownloader = downloader
    }
}
