/*
 * Returns a named subfolder of the app-specific external files directory, creating it on demand.
 */
package app.util

import android.content.Context
import android.util.Log
import java.io.File

/**
 * create folders and check their existence
 */
object ExternalStorage {

    private val TAG = ExternalStorage::class.java.name

    fun getExternalFolder(context: Context, folder: String): File? {
        // Gives null when getExternalFilesDir returns null; the return inside apply also exits the
        // whole function with null when mkdirs fails.
        val path = context.getExternalFilesDir(null)?.let { it.absolutePath + "/$folder" }
        return path?.let { File(it) }?.apply {
            if (this.exists().not() && this.mkdirs().not()) {
                Log.w(TAG, "Unable to create external file directory")
                return null
            }
        }
    }
}
