/*
 * Uses the same dispatch as VideoFrameCoroutine but reads the player's frameBitmapA instead of
 * frameBitmapB. When firstFrame is true the bitmap goes out as a first frame (ongoing false),
 * otherwise as an ongoing one. An unreachable listener prints whether the reference is unset or
 * returns null from get(). A null bitmap only prints a diagnostic.
 */
package renrevel.library.quamedex

import kotlinx.coroutines.CoroutineScope

internal class VideoFrameFallbackCoroutine(
    val firstFrame: Boolean,
    val player: QuameDex,
) : suspend (CoroutineScope) -> Unit {
    fun invoke() {
        if (firstFrame && player.frameBitmapA != null) {
            val listener: BitmapListener? = player.bitmapListener?.get()
            if (listener != null) {
                listener.onVideoFrame(player.frameBitmapA!!, false)
            } else if (player.bitmapListener != null) {
                println("[VideoPlayer] videoFrameCallback is not null, but videoFrameCallback.get() is null, callback failed")
            } else {
                println("[VideoPlayer] videoFrameCallback is null, callback failed")
            }
        } else if (player.frameBitmapA != null) {
            val listener: BitmapListener? = player.bitmapListener?.get()
            if (listener != null) {
                listener.onVideoFrame(player.frameBitmapA!!, true)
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
