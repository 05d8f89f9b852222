/*
 * Finishes a lyric download. It receives the downloaded file, or null, and passes the outcome to
 * the player along with the path, the assets flag and the folder name given at construction.
 */
package renrevel.library.quamedex

import java.io.File

internal class LyricDownloadCallback(
    val player: QuameDex,
    val path: File,
    val isAssets: Boolean,
    val currentFolderName: String,
) : Function1<File?, Unit> {
    // A null file means the lyric download failed; listeners are told before the result is applied.
    fun handleFile(file: File?) {
        if (file == null) {
            for (reference in player.lyricListeners) {
                val listener: StateListener? = reference.get()
                if (listener != null) {
                    listener.onError(NoteType.DownloadLyricCcmzError,
                        "error to download lyric music")
                }
            }
        }
        // Runs on failure as well as success, so applyDownloadedLyric must accept a null file.
        player.applyDownloadedLyric(path, file, isAssets, currentFolderName)
    }

    override fun invoke(file: File?) {
        handleFile(file)
    }

}
