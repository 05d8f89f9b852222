/*
 * Uses the same dispatch as VideoFrameCoroutine but reads the player's frameBitmap instead of
 * firstBitmap. When firstFrame is true the bitmap goes to onFirstFrame, otherwise to onFrame. An
 * unreachable listener prints whether the reference is unset or returns null from get(). A null
 * frameBitmap only prints a diagnostic.
 */
package renrevel.library.quamedex

import kotlinx.coroutines.CoroutineScope

internal class VideoFrameFallbackCoroutine(
    val firstFrame: Boolean,
    val player: QuameDex,
) : suspend (CoroutineScope) -> Unit {
    fun invoke() {
        if (firstFrame && player.frameBitmap != null) {
            val listener: VideoFrameListener? = player.bitmapListener?.get()
            if (listener != null) {
                listener.onFirstFrame(player.frameBitmap!!)
            } else if (player.bitmapListener != null) {
                println("[VideoPlayer] videoFrameCallback is not null, but videoFrameCallback.get() is null, callback failed")
            } else {
                println("[VideoPlayer] videoFrameCallback is null, callback failed")
            }
        } else if (player.frameBitmap != null) {
            val listener: VideoFrameListener? = player.bitmapListener?.get()
            if (listener != null) {
                listener.onFrame(player.frameBitmap!!)
            } else if (player.bitmapListener != null) {
                println("[VideoPlayer] videoFrameCallback is not null, but videoFrameCallback.get() is null, callback failed")
            } else {
                println("[VideoPlayer] videoFrameCallback is null, callback failed")
            }
        } else {
            System.out.println("[VideoPlayer] first_frame=${firstFrame}, frameBitmap1 is null?")
        }
    }

    override suspend fun invoke(scope: CoroutineScope) {
        invoke()
    }
}
