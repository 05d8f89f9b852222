/*
 * Fetches a URL with a blocking OkHttp GET and streams the response body into a file, returning
 * whether the copy completed.
 */
package renrevel.library.quamedex

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

object Downloader {
    fun download(url: String, file: File, isCancel: (() -> Boolean)?): Boolean {
        try {
            val client = OkHttpClient.Builder()
                .build()
            val request: Request = Request.Builder()
                .url(url)
                .get()
                .build()
            val call: Call = client.newCall(request)
            val response: Response = call.execute()
            if (!response.isSuccessful) {
                response.body()?.close()
                return false
            }
            val body: ResponseBody? = response.body()
            var fis: InputStream? = null
            body?.let {
                fis = it.byteStream()
            }
            // A response without a body yields false before the file is created.
            fis ?: return false
            body!!.contentLength()
            try {
                val fos: FileOutputStream = FileOutputStream(file)
                try {
                    var readLen: Int = 0
                    val buf = ByteArray(1024)
                    while (fis!!.read(buf).also { readLen = it } != -1) {
                        // Checked before each 1024-byte chunk is written, so a cancel leaves a partial
                        // file behind.
                        if (isCancel !== null && isCancel.invoke()) break
                        fos.write(buf, 0, readLen)
                    }
                    fos.flush()
                } finally {
                    fos.close()
                }
            } finally {
                fis!!.close()
            }
            // Asked again after the streams close, so a cancelled copy reports false even when the
            // loop ended at end of stream.
            if (isCancel?.invoke() ?: false) {
                return false
            }
        } catch (e: IOException) {
            e.printStackTrace()
            return false
        }
        return true
    }
}
