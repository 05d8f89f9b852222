/*
 * Passes a playback zip upload's URL, size, part position, byte counts, status and error code
 * unchanged to the callback's onUpload. Nothing is delivered when the callback or the object it
 * refers to is absent.
 */
package renrevel.library.ai

import kotlinx.coroutines.CoroutineScope

internal class PlaybackZipDownloadInvoker(
    private val ai: Ai,
    private val playbackId: Long,
    private val zipUrl: String,
    private val zipSize: Int,
    private val partCount: Int,
    private val partIndex: Int,
    private val totalBytes: Int,
    private val uploadedBytes: Int,
    private val status: Int,
    private val errorCode: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ai.callbackRef?.get()?.onUpload(
            playbackId,
            zipUrl,
            zipSize,
            partCount,
            partIndex,
            totalBytes,
            uploadedBytes,
            status,
            errorCode
        )
    }
}
