/*
 * Finds local files: either a cached download named after a URL's last path segment, or a
 * filesystem path behind a file or content Uri.
 */
package app.util

import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import java.io.File

object CacheFileHelper {
    fun getCachedFile(urlStr: String): File? {
        // A URL whose path ends in /a/b.mp3 looks up gameCache/b.mp3. A URL with no path segments
        // yields "" and returns null.
        val filename = Uri.parse(urlStr).pathSegments.lastOrNull() ?: ""
        if (filename.isEmpty()) return null

        // Needs GameUtil.init to have set mContext first.
        val cacheDir = File(GameUtil.mContext.filesDir, "gameCache")
        val file = File(cacheDir, filename)
        return if (file.exists()) file else null
    }

    fun getPathFromUri(context: Context, uri: Uri?): String? {
        if (uri == null) {
            return null
        }
        var path: String? = null
        val scheme = uri.scheme
        // A Uri without a scheme is treated as a plain file path.
        if (scheme == null || ContentResolver.SCHEME_FILE == scheme) {
            //本地文件类型，这里直接获取,不做过多的处理
            path = uri.path
        } else if (ContentResolver.SCHEME_CONTENT == scheme) {
            // 通过 _data 列查询 Content Uri 对应的文件路径
            val projection = arrayOf(MediaStore.MediaColumns.DATA)
            val pathCursor: Cursor? = context.contentResolver.query(uri, projection, null, null, null)
            if (pathCursor != null) {
                // An empty result or a missing _data column leaves path null. Schemes other than
                // file and content also return null.
                if (pathCursor.moveToFirst()) {
                    val columnIndex = pathCursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                    if (columnIndex > -1) {
                        path = pathCursor.getString(columnIndex)
                    }
                }
                pathCursor.close()
            }
        }
        return path
    }
}
