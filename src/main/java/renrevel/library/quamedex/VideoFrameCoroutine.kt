/*
 * Delivers the player's frameBitmapB to the bitmap listener, as a first frame (ongoing false) when
 * firstFrame is true and as an ongoing frame otherwise. If no listener can be reached, it prints
 * whether the reference was never set or returns null from get(). A null bitmap only produces a
 * diagnostic line.
 * The suspend entry point just runs the plain invoke.
 */
package renrevel.library.quamedex

import kotlinx.coroutines.CoroutineScope

internal class VideoFrameCoroutine(
    val firstFrame: Boolean,
    val player: QuameDex,
) : suspend (CoroutineScope) -> Unit {
    fun invoke() {
        if (firstFrame && player.frameBitmapB != null) {
            val listener: BitmapListener? = player.bitmapListener?.get()
            if (listener != null) {
                listener.onVideoFrame(player.frameBitmapB!!, false)
            } else if (player.bitmapListener != null) {
                println("[VideoPlayer] videoFrameCallback is not null, but videoFrameCallback.get() is null, callback failed")
            } else {
                println("[VideoPlayer] videoFrameCallback is null, callback failed")
            }
        } else if (player.frameBitmapB != null) {
            val listener: BitmapListener? = player.bitmapListener?.get()
            if (listener != null) {
                listener.onVideoFrame(player.frameBitmapB!!, true)
            } else if (player.bitmapListener != null) {
                println("[VideoPlayer] videoFrameCallback is not null, but videoFrameCallback.get() is null, callback failed")
            } else {
                println("[VideoPlayer] videoFrameCallback is null, callback failed")
            }
        } else {
            System.out.println("[VideoPlayer] first_frame=${firstFrame}, firstBitmap0 is null?")
        }
    }

    override suspend fun invoke(scope: CoroutineScope) {
        invoke()
    }
}
